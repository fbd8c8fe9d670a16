package com.landetia.android.app.templates.proto;

import templates.ActionDispatcher;
import templates.PageIndexResult;
import templates.TemplateLoadInfoOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TemplateLoadInfo extends
        GeneratedMessageLite<TemplateLoadInfo,
                ActionDispatcher> implements
        TemplateLoadInfoOrBuilder {
    private int bitField0_;

    private TemplateLoadInfo() {}

    // Static entry points to the private mutators.
    public static void clearFileUriOf(TemplateLoadInfo info) {
        info.clearFileUri();
    }

    public static void setFileUriOf(TemplateLoadInfo info, String value) {
        info.setFileUri(value);
    }

    public static void setIdOf(TemplateLoadInfo info, String value) {
        info.setId(value);
    }

    public static void setSceneTimestampOf(TemplateLoadInfo info, Timestamp timestamp) {
        info.setSceneTimestamp(timestamp);
    }

    public static void setStatusOf(TemplateLoadInfo info, PageIndexResult status) {
        info.setStatus(status);
    }

    public static TemplateLoadInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int ID_FIELD_NUMBER = 1;

    private String id_ = "";

    public String getId() {
        return id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    private void setId(
            String value) {
        value.getClass();
        
        id_ = value;
    }
    private void setIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
        
    }

    private void clearId() {
        
        id_ = getDefaultInstance().getId();
    }

    public static final int STATUS_FIELD_NUMBER = 2;

    private int status_;

    // Unknown numbers map to UNRECOGNIZED.
    public PageIndexResult getStatus() {
        PageIndexResult result;
        switch (status_) {
            case 0:
                result = PageIndexResult.NOT_LOADED;
                break;
            case 1:
                result = PageIndexResult.LOADING;
                break;
            case 2:
                result = PageIndexResult.LOADED;
                break;
            default:
                result = null;
                break;
        }
        return result == null ? PageIndexResult.UNRECOGNIZED : result;
    }

    public int getStatusValue() {
        return status_;
    }

    private void setStatus(
            PageIndexResult value) {
        status_ = value.getNumber();
        
    }
    private void setStatusValue(int value) {
            status_ = value;
    }

    private void clearStatus() {
        
        status_ = 0;
    }

    public static final int FILE_URI_FIELD_NUMBER = 3;

    private String fileUri_ = "";

    public String getFileUri() {
        return fileUri_;
    }

    public ByteString getFileUriBytes() {
        return ByteString.copyFromUtf8(fileUri_);
    }

    public boolean hasFileUri() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    private void setFileUri(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        fileUri_ = value;
    }
    private void setFileUriBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        fileUri_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    private void clearFileUri() {
        bitField0_ &= ~0x00000001;
        fileUri_ = getDefaultInstance().getFileUri();
    }

    public static final int SCENE_TIMESTAMP_FIELD_NUMBER = 4;

    @Override
    public boolean hasSceneTimestamp() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    private com.google.protobuf.Timestamp sceneTimestamp_;
    @Override
    public com.google.protobuf.Timestamp getSceneTimestamp() {
        return sceneTimestamp_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : sceneTimestamp_;
    }
    private void setSceneTimestamp(com.google.protobuf.Timestamp value) {
        value.getClass();
        sceneTimestamp_ = value;
        bitField0_ |= 0x00000002;
    }
    private void mergeSceneTimestamp(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (sceneTimestamp_ != null &&
                sceneTimestamp_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            sceneTimestamp_ =
                    com.google.protobuf.Timestamp.newBuilder(sceneTimestamp_).mergeFrom(value).buildPartial();
        } else {
            sceneTimestamp_ = value;
        }
        bitField0_ |= 0x00000002;
    }
    private void clearSceneTimestamp() {  sceneTimestamp_ = null;
        bitField0_ &= ~0x00000002;
    }


    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TemplateLoadInfo();
            }
            case NEW_BUILDER: {
                return new ActionDispatcher(defaultInstance());
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "id_",
                        "status_",
                        "fileUri_",
                        "sceneTimestamp_",
                };
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\f\u0003\u1208\u0000\u0004\u1009\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<TemplateLoadInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TemplateLoadInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<TemplateLoadInfo>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final TemplateLoadInfo DEFAULT_INSTANCE;
    static {
        TemplateLoadInfo defaultInstance = new TemplateLoadInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TemplateLoadInfo.class, defaultInstance);
    }

    public static TemplateLoadInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ActionDispatcher newBuilder() {
        return (ActionDispatcher) DEFAULT_INSTANCE.createBuilder();
    }

    public static ActionDispatcher newBuilder(TemplateLoadInfo info) {
        return DEFAULT_INSTANCE.createBuilder(info);
    }

    public static TemplateLoadInfo parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplateLoadInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static TemplateLoadInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static TemplateLoadInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static TemplateLoadInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplateLoadInfo parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplateLoadInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplateLoadInfo parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplateLoadInfo parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplateLoadInfo parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static TemplateLoadInfo parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplateLoadInfo parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    private static volatile com.google.protobuf.Parser<TemplateLoadInfo> PARSER;

        public static com.google.protobuf.Parser<TemplateLoadInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
