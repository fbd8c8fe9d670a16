package com.landetia.android.app.cutout.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import app.cutout.cache2.CutoutCacheEntryBuilder;
import app.cutout.cache2.CutoutCacheEntryOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CutoutCacheEntry extends
        GeneratedMessageLite<CutoutCacheEntry, CutoutCacheEntryBuilder>
        implements CutoutCacheEntryOrBuilder {
    private CutoutCacheEntry() {
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";

    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
        return id_;
    }

    public static void assignId(CutoutCacheEntry obj, java.lang.String value) {
        obj.setId( value);
    }
    public static final int ORIGINAL_FILE_URI_FIELD_NUMBER = 2;
    private String originalFileUri_ = "";
    /**
     * <code>string original_file_uri = 2;</code>
     */
    public String getOriginalFileUri() {
        return originalFileUri_;
    }

    public static void assignOriginalFileUri(CutoutCacheEntry obj, java.lang.String value) {
        obj.setOriginalFileUri( value);
    }
    public static final int CACHED_URI_FIELD_NUMBER = 3;
    private String cachedUri_ = "";
    /**
     * <code>string cached_uri = 3;</code>
     */
    public String getCachedUri() {
        return cachedUri_;
    }

    public static void assignCachedUri(CutoutCacheEntry obj, java.lang.String value) {
        obj.setCachedUri( value);
    }
    public static final int FORMAT_FIELD_NUMBER = 4;
    private String format_ = "";
    /**
     * <code>string format = 4;</code>
     */
    public String getFormat() {
        return format_;
    }
    /**
     * <code>string format = 4;</code>
     */
    public com.google.protobuf.ByteString
    getFormatBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(format_);
    }
    /**
     * <code>string format = 4;</code>
     *
     * @param value The format to set.
     */
    private void setFormat(
            String value) {
        value.getClass();

        format_ = value;
    }
    /**
     * <code>string format = 4;</code>
     */
    private void clearFormat() {

        format_ = getDefaultInstance().getFormat();
    }
    /**
     * <code>string format = 4;</code>
     *
     * @param value The bytes for format to set.
     */
    private void setFormatBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        format_ = value.toStringUtf8();

    }

    public static void assignFormat(CutoutCacheEntry obj, java.lang.String value) {
        obj.setFormat( value);
    }
    public static final int CROP_FIELD_NUMBER = 5;
    private boolean crop_;
    /**
     * <code>bool crop = 5;</code>
     */
    public boolean getCrop() {
        return crop_;
    }

    public static void assignCrop(CutoutCacheEntry obj, boolean value) {
        obj.setCrop( value);
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 20;
    private Timestamp timestamp_;
    /**
     * <code>.google.protobuf.Timestamp timestamp = 20;</code>
     */
    public boolean hasTimestamp() {
        return timestamp_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 20;</code>
     */
    public com.google.protobuf.Timestamp getTimestamp() {
        return timestamp_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timestamp_;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 20;</code>
     */
    private void setTimestamp(com.google.protobuf.Timestamp value) {
        value.getClass();
        timestamp_ = value;

    }

    public static void assignTimestamp(CutoutCacheEntry obj, com.google.protobuf.Timestamp value) {
        obj.setTimestamp( value);
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 20;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeTimestamp(com.google.protobuf.Timestamp value) {
        value.getClass();
        if (timestamp_ != null &&
                timestamp_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
            timestamp_ =
                    com.google.protobuf.Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
        } else {
            timestamp_ = value;
        }
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 20;</code>
     */
    private void clearTimestamp() {  timestamp_ = null;
    }

    public static CutoutCacheEntry defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CutoutCacheEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * <code>string id = 1;</code>
     */
    public ByteString
    getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(
            java.lang.String value) {
        value.getClass();

        id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     *
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    /**
     * <code>string original_file_uri = 2;</code>
     */
    public ByteString
    getOriginalFileUriBytes() {
        return ByteString.copyFromUtf8(originalFileUri_);
    }
    /**
     * <code>string original_file_uri = 2;</code>
     *
     * @param value The originalFileUri to set.
     */
    private void setOriginalFileUri(
            java.lang.String value) {
        value.getClass();

        originalFileUri_ = value;
    }
    /**
     * <code>string original_file_uri = 2;</code>
     */
    private void clearOriginalFileUri() {

        originalFileUri_ = getDefaultInstance().getOriginalFileUri();
    }
    /**
     * <code>string original_file_uri = 2;</code>
     *
     * @param value The bytes for originalFileUri to set.
     */
    private void setOriginalFileUriBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        originalFileUri_ = value.toStringUtf8();

    }

    /**
     * <code>string cached_uri = 3;</code>
     */
    public ByteString
    getCachedUriBytes() {
        return ByteString.copyFromUtf8(cachedUri_);
    }
    /**
     * <code>string cached_uri = 3;</code>
     *
     * @param value The cachedUri to set.
     */
    private void setCachedUri(String value) {
        value.getClass();

        cachedUri_ = value;
    }
    /**
     * <code>string cached_uri = 3;</code>
     */
    private void clearCachedUri() {

        cachedUri_ = getDefaultInstance().getCachedUri();
    }
    /**
     * <code>string cached_uri = 3;</code>
     *
     * @param value The bytes for cachedUri to set.
     */
    private void setCachedUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        cachedUri_ = value.toStringUtf8();

    }
    /**
     * <code>bool crop = 5;</code>
     *
     * @param value The crop to set.
     */
    private void setCrop(boolean value) {

        crop_ = value;
    }
    /**
     * <code>bool crop = 5;</code>
     */
    private void clearCrop() {

        crop_ = false;
    }

    public static CutoutCacheEntryBuilder newBuilder() {
        return (CutoutCacheEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static CutoutCacheEntryBuilder newBuilder(CutoutCacheEntry prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CutoutCacheEntry();
            }
            case NEW_BUILDER: {
                return new CutoutCacheEntryBuilder(0);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] { "id_", "originalFileUri_", "cachedUri_", "format_", "crop_", "timestamp_" };
                String info = "\u0000\u0006\u0000\u0000\u0001\u0014\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0007\u0014\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CutoutCacheEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (CutoutCacheEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CutoutCacheEntry>(DEFAULT_INSTANCE);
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

    public static CutoutCacheEntry parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntry parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntry parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntry parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CutoutCacheEntry parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CutoutCacheEntry parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntry parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CutoutCacheEntry parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntry parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CutoutCacheEntry parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CutoutCacheEntry parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private static volatile Parser<CutoutCacheEntry> PARSER;

    public static Parser<CutoutCacheEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final CutoutCacheEntry DEFAULT_INSTANCE;
    static {
        CutoutCacheEntry defaultInstance = new CutoutCacheEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CutoutCacheEntry.class, defaultInstance);
    }
}
