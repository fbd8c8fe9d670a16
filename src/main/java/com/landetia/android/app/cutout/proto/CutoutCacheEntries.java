package com.landetia.android.app.cutout.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import app.cutout.cache2.CutoutCacheEntriesBuilder;
import app.cutout.cache2.CutoutCacheEntryOrBuilder;

import java.util.ArrayList;

public final class CutoutCacheEntries extends
        GeneratedMessageLite<CutoutCacheEntries, CutoutCacheEntriesBuilder>
        implements MessageLiteOrBuilder {
    private CutoutCacheEntries() {
    }
    public static final int ENTRIES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CutoutCacheEntry> entries_ =
            emptyProtobufList();
    /**
     * <code>repeated CutoutCacheEntry entries = 1;</code>
     */
    public java.util.List<CutoutCacheEntry> getEntriesList() {
        return entries_;
    }

    /**
     * <code>repeated CutoutCacheEntry entries = 1;</code>
     */
    public java.util.List<? extends CutoutCacheEntryOrBuilder>
    getEntriesOrBuilderList() {
        return entries_;
    }

    /**
     * <code>repeated CutoutCacheEntry entries = 1;</code>
     */
    public int getEntriesCount() {
        return entries_.size();
    }
    /**
     * <code>repeated CutoutCacheEntry entries = 1;</code>
     */
    public CutoutCacheEntry getEntries(int index) {
        return entries_.get(index);
    }
    /**
     * <code>repeated CutoutCacheEntry entries = 1;</code>
     */
    public CutoutCacheEntryOrBuilder getEntriesOrBuilder(
            int index) {
        return entries_.get(index);
    }
    private void ensureEntriesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<CutoutCacheEntry> tmp = entries_;
        if (!tmp.isModifiable()) {
            entries_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static void replaceEntry(CutoutCacheEntries instance, int index, CutoutCacheEntry value) {
        instance.setEntries(index, value);
    }

    public static void appendEntry(CutoutCacheEntries instance, CutoutCacheEntry value) {
        instance.addEntries(value);
    }

    public static void appendAllEntries(CutoutCacheEntries instance, ArrayList values) {
        instance.addAllEntries(values);
    }

    private void setEntries(
            int index, CutoutCacheEntry value) {
        value.getClass();
        ensureEntriesIsMutable();
        entries_.set(index, value);
    }

    private void addEntries(CutoutCacheEntry value) {
        value.getClass();
        ensureEntriesIsMutable();
        entries_.add(value);
    }

    private void addEntries(
            int index, CutoutCacheEntry value) {
        value.getClass();
        ensureEntriesIsMutable();
        entries_.add(index, value);
    }

    public static CutoutCacheEntries defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void addAllEntries(
            Iterable<? extends CutoutCacheEntry> values) {
        ensureEntriesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, entries_);
    }

    private void clearEntries() {
        entries_ = emptyProtobufList();
    }

    private void removeEntries(int index) {
        ensureEntriesIsMutable();
        entries_.remove(index);
    }

    public static CutoutCacheEntries parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntries parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntries parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntries parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntries parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntries parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntries parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntries parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CutoutCacheEntries parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntries parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CutoutCacheEntries parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntries parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CutoutCacheEntries getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<CutoutCacheEntries> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final CutoutCacheEntries DEFAULT_INSTANCE;
    static {
        CutoutCacheEntries defaultInstance = new CutoutCacheEntries();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CutoutCacheEntries.class, defaultInstance);
    }

    public static CutoutCacheEntriesBuilder newBuilder() {
        return (CutoutCacheEntriesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CutoutCacheEntriesBuilder newBuilder(CutoutCacheEntries prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CutoutCacheEntries();
            }
            case NEW_BUILDER: {
                return new CutoutCacheEntriesBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] { "entries_", CutoutCacheEntry.class };
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CutoutCacheEntries> parser = PARSER;
                if (parser == null) {
                    synchronized (CutoutCacheEntries.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CutoutCacheEntries>(DEFAULT_INSTANCE);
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

    private static volatile com.google.protobuf.Parser<CutoutCacheEntries> PARSER;
}
