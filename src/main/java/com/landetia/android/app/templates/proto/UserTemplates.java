package com.landetia.android.app.templates.proto;

import templates.UserTemplateOrBuilder;
import templates.UserTemplatesBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class UserTemplates extends GeneratedMessageLite<
        UserTemplates, UserTemplatesBuilder> implements
        MessageLiteOrBuilder {
    private UserTemplates() {
        templates_ = emptyProtobufList();
    }

    public static void addAllTemplatesTo(UserTemplates templates, ArrayList list) {
        templates.addAllTemplates(list);
    }

    public static UserTemplates defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int TEMPLATES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<UserTemplate> templates_;

    public List<UserTemplate> getTemplatesList() {
        return templates_;
    }

    public List<? extends UserTemplateOrBuilder> getTemplatesOrBuilderList() {
        return templates_;
    }

    public int getTemplatesCount() {
        return templates_.size();
    }

    public UserTemplate getTemplates(int index) {
        return templates_.get(index);
    }

    public UserTemplateOrBuilder getTemplatesOrBuilder(int index) {
        return templates_.get(index);
    }

    private void ensureTemplatesIsMutable() {
        Internal.ProtobufList<UserTemplate> tmp = templates_;
        if (!tmp.isModifiable()) {
            templates_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTemplates(
            int index, UserTemplate value) {
        value.getClass();
        ensureTemplatesIsMutable();
        templates_.set(index, value);
    }

    private void addTemplates(UserTemplate value) {
        value.getClass();
        ensureTemplatesIsMutable();
        templates_.add(value);
    }

    private void addTemplates(
            int index, UserTemplate value) {
        value.getClass();
        ensureTemplatesIsMutable();
        templates_.add(index, value);
    }

    private void addAllTemplates(
            Iterable<? extends UserTemplate> values) {
        ensureTemplatesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, templates_);
    }

    private void clearTemplates() {
        templates_ = emptyProtobufList();
    }

    private void removeTemplates(int index) {
        ensureTemplatesIsMutable();
        templates_.remove(index);
    }

    public static UserTemplates parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTemplates parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static UserTemplates parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTemplates parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static UserTemplates parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTemplates parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTemplates parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTemplates parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTemplates parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTemplates parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static UserTemplates parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTemplates parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTemplatesBuilder newBuilder() {
        return (UserTemplatesBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static UserTemplatesBuilder newBuilder(UserTemplates prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new UserTemplates();
        }
        case NEW_BUILDER: {
            return new UserTemplatesBuilder(defaultInstance());
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                        "templates_",
                        UserTemplate.class,
            };
            String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_PARSER: {
            com.google.protobuf.Parser<UserTemplates> parser = PARSER;
          if (parser == null) {
            synchronized (UserTemplates.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<UserTemplates>(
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


    private static final UserTemplates DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new UserTemplates();
        GeneratedMessageLite.registerDefaultInstance(
                UserTemplates.class, DEFAULT_INSTANCE);
    }
    public static UserTemplates getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserTemplates> PARSER;

    public static com.google.protobuf.Parser<UserTemplates> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
