package com.landetia.android.app.templates.proto;

import templates.TemplateLoadInfoOrBuilder;
import templates.TemplatesLoadInfoBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class TemplatesLoadInfo extends
        GeneratedMessageLite<TemplatesLoadInfo,
                TemplatesLoadInfoBuilder> implements
        MessageLiteOrBuilder {

    private TemplatesLoadInfo() {}

    // Static entry points to the private mutators.
    public static void addTemplateInfoOf(TemplatesLoadInfo info, TemplateLoadInfo templateInfo) {
        info.addTemplateInfo(templateInfo);
    }

    public static void setTemplateInfoOf(TemplatesLoadInfo info, int index, TemplateLoadInfo templateInfo) {
        info.setTemplateInfo(index, templateInfo);
    }

    public static TemplatesLoadInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int TEMPLATEINFO_FIELD_NUMBER = 1;
    private Internal.ProtobufList<TemplateLoadInfo> templateInfo_ =
            emptyProtobufList();
    public List<TemplateLoadInfo> getTemplateInfoList() {
        return templateInfo_;
    }
    public List<? extends TemplateLoadInfoOrBuilder>
    getTemplateInfoOrBuilderList() {
        return templateInfo_;
    }
    public int getTemplateInfoCount() {
        return templateInfo_.size();
    }
    public TemplateLoadInfo getTemplateInfo(int index) {
        return templateInfo_.get(index);
    }
    public TemplateLoadInfoOrBuilder getTemplateInfoOrBuilder(
            int index) {
        return templateInfo_.get(index);
    }
    private void ensureTemplateInfoIsMutable() {
        Internal.ProtobufList<TemplateLoadInfo> tmp = templateInfo_;
        if (!tmp.isModifiable()) {
            templateInfo_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setTemplateInfo(
            int index, TemplateLoadInfo value) {
        value.getClass();
        ensureTemplateInfoIsMutable();
        templateInfo_.set(index, value);
    }

    private void addTemplateInfo(TemplateLoadInfo value) {
        value.getClass();
        ensureTemplateInfoIsMutable();
        templateInfo_.add(value);
    }
    private void addTemplateInfo(
            int index, TemplateLoadInfo value) {
        value.getClass();
        ensureTemplateInfoIsMutable();
        templateInfo_.add(index, value);
    }
    private void addAllTemplateInfo(
            Iterable<? extends TemplateLoadInfo> values) {
        ensureTemplateInfoIsMutable();
        AbstractMessageLite.addAll(
                values, templateInfo_);
    }
    private void clearTemplateInfo() {
        templateInfo_ = emptyProtobufList();
    }
    private void removeTemplateInfo(int index) {
        ensureTemplateInfoIsMutable();
        templateInfo_.remove(index);
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TemplatesLoadInfo();
            }
            case NEW_BUILDER: {
                return new TemplatesLoadInfoBuilder(defaultInstance());
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "templateInfo_",
                        TemplateLoadInfo.class,
                };
                String info =
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<TemplatesLoadInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TemplatesLoadInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<TemplatesLoadInfo>(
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

    private static final TemplatesLoadInfo DEFAULT_INSTANCE;
    static {
        TemplatesLoadInfo defaultInstance = new TemplatesLoadInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TemplatesLoadInfo.class, defaultInstance);
    }

    public static TemplatesLoadInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TemplatesLoadInfoBuilder newBuilder() {
        return (TemplatesLoadInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TemplatesLoadInfoBuilder newBuilder(TemplatesLoadInfo info) {
        return DEFAULT_INSTANCE.createBuilder(info);
    }

    public static TemplatesLoadInfo parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplatesLoadInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static TemplatesLoadInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static TemplatesLoadInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static TemplatesLoadInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplatesLoadInfo parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplatesLoadInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TemplatesLoadInfo parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static TemplatesLoadInfo parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplatesLoadInfo parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static TemplatesLoadInfo parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TemplatesLoadInfo parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    private static volatile com.google.protobuf.Parser<TemplatesLoadInfo> PARSER;

    public static Parser<TemplatesLoadInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
