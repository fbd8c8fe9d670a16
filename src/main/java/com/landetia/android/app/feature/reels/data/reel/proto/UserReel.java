package com.landetia.android.app.feature.reels.data.reel.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;

/**
 * A saved reel: its id and its JSON-encoded data (proto3: {@code string id = 1; bytes data = 2;}),
 * the message form that the reels' DataStore keeps, in the form of the user templates' messages.
 */
public final class UserReel extends GeneratedMessageLite<UserReel, UserReel.Builder> implements MessageLiteOrBuilder {
    private String id_ = "";
    private ByteString data_ = ByteString.EMPTY;

    private UserReel() {}

    public String getId() {
        return id_;
    }

    public ByteString getData() {
        return data_;
    }

    public static UserReel parseFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserReel, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(String value) {
            value.getClass();
            copyOnWrite();
            instance.id_ = value;
            return this;
        }

        public Builder setData(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.data_ = value;
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserReel();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\n",
                        new Object[] {"id_", "data_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UserReel> parser = PARSER;
                if (parser == null) {
                    synchronized (UserReel.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    private static final UserReel DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserReel();
        GeneratedMessageLite.registerDefaultInstance(UserReel.class, DEFAULT_INSTANCE);
    }

    public static UserReel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserReel> PARSER;
}
