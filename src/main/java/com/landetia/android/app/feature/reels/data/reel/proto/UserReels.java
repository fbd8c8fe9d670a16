package com.landetia.android.app.feature.reels.data.reel.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * The saved reels, sorted by id (proto3: {@code repeated UserReel reels = 1;}): the reels'
 * DataStore value, in the form of the user templates' messages.
 */
public final class UserReels extends GeneratedMessageLite<UserReels, UserReels.Builder> implements MessageLiteOrBuilder {
    private Internal.ProtobufList<UserReel> reels_ = emptyProtobufList();

    private UserReels() {}

    public List<UserReel> getReelsList() {
        return reels_;
    }

    public int getReelsCount() {
        return reels_.size();
    }

    public static UserReels parseFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserReels parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserReels, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public List<UserReel> getReelsList() {
            return Collections.unmodifiableList(instance.reels_);
        }

        public Builder addAllReels(Iterable<? extends UserReel> values) {
            copyOnWrite();
            if (!instance.reels_.isModifiable()) {
                instance.reels_ = GeneratedMessageLite.mutableCopy(instance.reels_);
            }
            AbstractMessageLite.addAll(values, instance.reels_);
            return this;
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserReels();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        new Object[] {"reels_", UserReel.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UserReels> parser = PARSER;
                if (parser == null) {
                    synchronized (UserReels.class) {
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

    private static final UserReels DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserReels();
        GeneratedMessageLite.registerDefaultInstance(UserReels.class, DEFAULT_INSTANCE);
    }

    public static UserReels getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserReels> PARSER;
}
