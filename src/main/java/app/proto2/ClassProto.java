/*
 * Holds one protobuf-lite message with fixed field numbers, built in three ways: from a builder,
 * empty for the default instance, or by parsing a CodedInputStream tag by tag. Presence of
 * singular fields is kept in bitField0, and parsing collects repeated fields in ArrayLists that
 * are made unmodifiable when it ends. getSerializedSize memoizes the encoded length and also
 * records the packed length of field 11, which writeTo needs, so writeTo calls it first.
 * isInitialized caches its verdict in initializedFlag and requires field 2, every present nested
 * message and the extensions to be initialized.
 */
package app.proto2;

import app.barcode.CodedOutputStream;
import app.proto.extension.ExtensionWriter;
import app.proto.runtime.ByteOutputBuffer;
import app.proto.runtime.ByteString;
import app.proto.runtime.CodedInputStream;
import app.proto.runtime.ExtendableMessage;
import app.proto.runtime.ExtensionRegistryLite;
import app.proto.runtime.InvalidProtocolBufferException;
import app.proto.runtime.MessageBuilder;
import app.proto.runtime.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassProto extends ExtendableMessage {
    public static final MessageParser PARSER = new MessageParser(7);
    /**
     * Created before the static block runs, so its lists stay null until initFields fills them
     * there.
     */
    public static final ClassProto DEFAULT_INSTANCE = new ClassProto();
    public List constructors;
    public int extraFlags;
    public int flags;
    public List functions;
    public List nestedClasses;
    public int name;
    public int parentId;
    /**
     * Presence bits: 1 flags (field 9), 2 parentId (1), 4 name (2), 8 receiverType (3), 16
     * visibility (7), 32 expandedType (5), 64 extraFlags (8), 128 typeTable (30), 256
     * versionRequirements (32).
     */
    public int bitField0;
    public ItemProvider receiverType;
    /**
     * Byte length of the packed sortedIds payload, written by getSerializedSize and used by
     * writeTo as the length prefix; it is -1 until computed.
     */
    public int serializedKeySize;
    public int visibility;
    public ItemProvider expandedType;
    public SurfaceHolder2 typeTable;
    public ChannelForwarder versionRequirements;
    public List sortedIds;
    public List versionRequirementIds;
    /**
     * Cached isInitialized result: -1 unknown, 0 false, 1 true.
     */
    public byte initializedFlag;
    /**
     * Encoded size cache; -1 means not yet computed.
     */
    public int memoizedSize;
    /**
     * Raw bytes of fields this class does not recognise, written back unchanged at the end of
     * writeTo.
     */
    public final ByteString unknownFields;

    static {
        // Without this the default instance would hold null lists, and getSerializedSize or
        // writeTo would fail on the size() calls.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Takes the unknown fields from the builder and resets the three caches to -1, so sizes and
     * initialization are computed afresh.
     */
    public ClassProto(CheckVersionFailure builder) {
        super(builder);
        this.serializedKeySize = -1;
        this.initializedFlag = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public ClassProto() {
        this.serializedKeySize = -1;
        this.initializedFlag = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Reads tags until tag 0 or until the unknown-field handler returns false; each tag is the
     * field number times 8 plus the wire type, so 26 is field 3 length-delimited and 250 is field
     * 31 packed.
     */
    public ClassProto(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.serializedKeySize = -1;
        this.initializedFlag = (byte) -1;
        this.memoizedSize = -1;
        // Defaults must be in place before reading, so absent fields keep them and lists start as
        // immutable empty ones.
        initFields();
        // Unrecognised fields are copied into this buffer and become unknownFields in the finally
        // block.
        ByteOutputBuffer unknownFieldsCodedOutput = new ByteOutputBuffer();
        CodedOutputStream unknownFieldsCodedOutput2 = CodedOutputStream.newInstance(unknownFieldsCodedOutput, 1);
        boolean done = false;
        // Local bits marking which repeated fields have been swapped to a mutable ArrayList: 32
        // functions, 256 constructors, 512 sortedIds, 1024 nestedClasses, 4096
        // versionRequirementIds.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                try {
                    int readTag = input.readTag();
                    // The builders are reset for each tag, so a merge happens only when a singular
                    // message field has been seen before.
                    ChannelForwarderBuilder requirementsBuilder = null;
                    SurfaceHolderBuilder typeTableBuilder = null;
                    Flow2 flow2 = null;
                    switch (readTag) {
                        // Tag 0 marks the end of input; every handled tag instead uses continue to
                        // read the next one.
                        case 0:
                            break;
                        case 8:
                            this.bitField0 |= 2;
                            this.parentId = input.readInt32();
                            continue;
                        case 16:
                            this.bitField0 |= 4;
                            this.name = input.readInt32();
                            continue;
                        case 26:
                            // A second occurrence of field 3 merges into the first instead of
                            // replacing it, by building from the old value and merging the new
                            // one.
                            if ((this.bitField0 & 8) == 8) {
                                flow2 = ItemProvider.builderFrom(this.receiverType);
                            }
                            this.receiverType = (ItemProvider) input.readMessage(ItemProvider.PARSER, extensionRegistry);
                            if (flow2 != null) {
                                flow2.mergeFrom(this.receiverType);
                                this.receiverType = flow2.buildPartial();
                            }
                            this.bitField0 |= 8;
                            continue;
                        case 34:
                            // The first element swaps the shared immutable empty list for an
                            // ArrayList; later elements append to it.
                            if ((mutable_bitField0_ & 32) != 32) {
                                this.functions = new ArrayList();
                                mutable_bitField0_ |= 32;
                            }
                            this.functions.add(input.readMessage(LoadResult.PARSER, extensionRegistry));
                            continue;
                        case 42:
                            // Field 5 is merged across repeated occurrences in the same way as
                            // field 3.
                            if ((this.bitField0 & 32) == 32) {
                                flow2 = ItemProvider.builderFrom(this.expandedType);
                            }
                            this.expandedType = (ItemProvider) input.readMessage(ItemProvider.PARSER, extensionRegistry);
                            if (flow2 != null) {
                                flow2.mergeFrom(this.expandedType);
                                this.expandedType = flow2.buildPartial();
                            }
                            this.bitField0 |= 32;
                            continue;
                        case 50:
                            if ((mutable_bitField0_ & 1024) != 1024) {
                                this.nestedClasses = new ArrayList();
                                mutable_bitField0_ |= 1024;
                            }
                            this.nestedClasses.add(input.readMessage(EventHandler.PARSER, extensionRegistry));
                            continue;
                        case 56:
                            this.bitField0 |= 16;
                            this.visibility = input.readInt32();
                            continue;
                        case 64:
                            this.bitField0 |= 64;
                            this.extraFlags = input.readInt32();
                            continue;
                        case 72:
                            this.bitField0 |= 1;
                            this.flags = input.readInt32();
                            continue;
                        case 82:
                            if ((mutable_bitField0_ & 256) != 256) {
                                this.constructors = new ArrayList();
                                mutable_bitField0_ |= 256;
                            }
                            this.constructors.add(input.readMessage(ItemProvider.PARSER, extensionRegistry));
                            continue;
                        case 88:
                            // Unpacked field 11 elements append to the same list that packed runs
                            // under tag 90 fill.
                            if ((mutable_bitField0_ & 512) != 512) {
                                this.sortedIds = new ArrayList();
                                mutable_bitField0_ |= 512;
                            }
                            this.sortedIds.add(Integer.valueOf(input.readInt32()));
                            continue;
                        case 90: {
                            // Packed form of field 11.
                            int oldLimit = input.pushLimit(input.readInt32());
                            // pushLimit confines reads to the declared byte length; the list is
                            // created only when that run is non-empty, so an empty run leaves the
                            // default list untouched.
                            if ((mutable_bitField0_ & 512) != 512 && input.bytesUntilLimit() > 0) {
                                this.sortedIds = new ArrayList();
                                mutable_bitField0_ |= 512;
                            }
                            while (input.bytesUntilLimit() > 0) {
                                this.sortedIds.add(Integer.valueOf(input.readInt32()));
                            }
                            // Restoring the outer limit lets parsing continue after the packed
                            // run.
                            input.popLimit(oldLimit);
                            continue;
                        }
                        case 242:
                            // A repeated field 30 merges into the earlier type table.
                            if ((this.bitField0 & 128) == 128) {
                                typeTableBuilder = SurfaceHolder2.newBuilder(this.typeTable);
                            }
                            this.typeTable = (SurfaceHolder2) input.readMessage(SurfaceHolder2.PARSER, extensionRegistry);
                            if (typeTableBuilder != null) {
                                typeTableBuilder.mergeFrom(this.typeTable);
                                this.typeTable = typeTableBuilder.buildPartial();
                            }
                            this.bitField0 |= 128;
                            continue;
                        case 248:
                            // Unpacked field 31 values share the list with packed runs under tag
                            // 250.
                            if ((mutable_bitField0_ & 4096) != 4096) {
                                this.versionRequirementIds = new ArrayList();
                                mutable_bitField0_ |= 4096;
                            }
                            this.versionRequirementIds.add(Integer.valueOf(input.readInt32()));
                            continue;
                        case 250: {
                            // Packed form of field 31.
                            int oldLimit2 = input.pushLimit(input.readInt32());
                            // Same limit handling as tag 90, applied to versionRequirementIds.
                            if ((mutable_bitField0_ & 4096) != 4096 && input.bytesUntilLimit() > 0) {
                                this.versionRequirementIds = new ArrayList();
                                mutable_bitField0_ |= 4096;
                            }
                            while (input.bytesUntilLimit() > 0) {
                                this.versionRequirementIds.add(Integer.valueOf(input.readInt32()));
                            }
                            input.popLimit(oldLimit2);
                            continue;
                        }
                        case 258:
                            // For a repeated field 32 the builder starts from an empty entries
                            // list and the earlier value before merging the new one.
                            if ((this.bitField0 & 256) == 256) {
                                requirementsBuilder = new ChannelForwarderBuilder(0);
                                requirementsBuilder.entries = Collections.emptyList();
                                requirementsBuilder.mergeFrom(this.versionRequirements);
                            }
                            this.versionRequirements = (ChannelForwarder) input.readMessage(ChannelForwarder.PARSER, extensionRegistry);
                            if (requirementsBuilder != null) {
                                requirementsBuilder.mergeFrom(this.versionRequirements);
                                this.versionRequirements = requirementsBuilder.buildPartial();
                            }
                            this.bitField0 |= 256;
                            continue;
                        default:
                            // Unknown tags are copied into unknownFieldsCodedOutput2; a false
                            // return stops parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput2, extensionRegistry, readTag)) {
                                break;
                            }
                            continue;
                    }
                    // Reached only through break, on tag 0 or a declined unknown tag, and ends the
                    // loop.
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception before rethrowing it.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Other I/O failures become an InvalidProtocolBufferException carrying the
                    // same message and the partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            }
        } finally {
            // Runs on success and failure alike, so the lists held by this message reject
            // modification afterwards.
            if ((mutable_bitField0_ & 32) == 32) {
                this.functions = Collections.unmodifiableList(this.functions);
            }
            if ((mutable_bitField0_ & 1024) == 1024) {
                this.nestedClasses = Collections.unmodifiableList(this.nestedClasses);
            }
            if ((mutable_bitField0_ & 256) == 256) {
                this.constructors = Collections.unmodifiableList(this.constructors);
            }
            if ((mutable_bitField0_ & 512) == 512) {
                this.sortedIds = Collections.unmodifiableList(this.sortedIds);
            }
            if ((mutable_bitField0_ & 4096) == 4096) {
                this.versionRequirementIds = Collections.unmodifiableList(this.versionRequirementIds);
            }
            try {
                // A flush failure is ignored; the inner finally still captures whatever bytes
                // reached the buffer as unknownFields.
                unknownFieldsCodedOutput2.flush();
            } catch (IOException e5) {
            } finally {
                this.unknownFields = unknownFieldsCodedOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the memoized size, so fields changed after the first call are not reflected.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if ((this.bitField0 & 2) == 2) {
            // Plain assignment is enough here because total is still 0.
            total = CodedOutputStream.computeInt32Size(1, this.parentId);
        }
        if ((this.bitField0 & 4) == 4) {
            total += CodedOutputStream.computeInt32Size(2, this.name);
        }
        if ((this.bitField0 & 8) == 8) {
            total += CodedOutputStream.computeMessageSize(3, this.receiverType);
        }
        for (int i = 0; i < this.functions.size(); i++) {
            total += CodedOutputStream.computeMessageSize(4, (MessageLite) this.functions.get(i));
        }
        if ((this.bitField0 & 32) == 32) {
            total += CodedOutputStream.computeMessageSize(5, this.expandedType);
        }
        for (int i = 0; i < this.nestedClasses.size(); i++) {
            total += CodedOutputStream.computeMessageSize(6, (MessageLite) this.nestedClasses.get(i));
        }
        if ((this.bitField0 & 16) == 16) {
            total += CodedOutputStream.computeInt32Size(7, this.visibility);
        }
        if ((this.bitField0 & 64) == 64) {
            total += CodedOutputStream.computeInt32Size(8, this.extraFlags);
        }
        if ((this.bitField0 & 1) == 1) {
            total += CodedOutputStream.computeInt32Size(9, this.flags);
        }
        for (int i = 0; i < this.constructors.size(); i++) {
            total += CodedOutputStream.computeMessageSize(10, (MessageLite) this.constructors.get(i));
        }
        // Packed field 11: dataSize sums the varint lengths, so [1, 300] gives 1 + 2 = 3, and the
        // tag and length bytes then add 2 for 5 bytes in all.
        int dataSize = 0;
        for (int i = 0; i < this.sortedIds.size(); i++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag((Integer) this.sortedIds.get(i));
        }
        total += dataSize;
        if (!this.sortedIds.isEmpty()) {
            // One tag byte plus the packed length.
            total++;
            total += CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        // Stored for writeTo, which writes it as the packed length prefix.
        this.serializedKeySize = dataSize;
        if ((this.bitField0 & 128) == 128) {
            total += CodedOutputStream.computeMessageSize(30, this.typeTable);
        }
        // Field 31 is sized unpacked: each element costs its varint plus its tag, so one value 5
        // costs 1 + 2 = 3 bytes.
        int requirementsSize = 0;
        for (int i = 0; i < this.versionRequirementIds.size(); i++) {
            requirementsSize += CodedOutputStream.computeInt32SizeNoTag((Integer) this.versionRequirementIds.get(i));
        }
        // Field 31 takes two tag bytes per element.
        total = this.versionRequirementIds.size() * 2 + (total + requirementsSize);
        if ((this.bitField0 & 256) == 256) {
            total += CodedOutputStream.computeMessageSize(32, this.versionRequirements);
        }
        // Extensions and the raw unknown bytes complete the total before it is cached.
        total = extensionsSerializedSize() + total;
        return this.memoizedSize = this.unknownFields.size() + total;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // Returns a fresh CheckVersionFailure builder that is not seeded from this message.
        return CheckVersionFailure.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        // Seeds a new builder from this message through mergeFrom.
        CheckVersionFailure builder = CheckVersionFailure.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Called for its side effect: it sets serializedKeySize, which the packed field 11 header
        // below needs.
        getSerializedSize();
        // Created before the declared fields are written and used after them to emit extensions,
        // with the bound 19000.
        ExtensionWriter extensionWriter = new ExtensionWriter(this);
        // Fields go out in ascending number order with the same presence tests as
        // getSerializedSize, so the two must be changed together.
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(1, this.parentId);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt32(2, this.name);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(3, this.receiverType);
        }
        for (int i = 0; i < this.functions.size(); i++) {
            output.writeMessage(4, (MessageLite) this.functions.get(i));
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeMessage(5, this.expandedType);
        }
        for (int i = 0; i < this.nestedClasses.size(); i++) {
            output.writeMessage(6, (MessageLite) this.nestedClasses.get(i));
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeInt32(7, this.visibility);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeInt32(8, this.extraFlags);
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(9, this.flags);
        }
        for (int i = 0; i < this.constructors.size(); i++) {
            output.writeMessage(10, (MessageLite) this.constructors.get(i));
        }
        if (this.sortedIds.size() > 0) {
            // 90 is the tag of field 11 as a length-delimited run; its length comes from
            // serializedKeySize.
            output.writeRawVarint32(90);
            output.writeRawVarint32(this.serializedKeySize);
        }
        for (int i = 0; i < this.sortedIds.size(); i++) {
            output.writeInt32NoTag((Integer) this.sortedIds.get(i));
        }
        if ((this.bitField0 & 128) == 128) {
            output.writeMessage(30, this.typeTable);
        }
        // Field 31 is written with one tag per element, matching the two tag bytes per element
        // counted in getSerializedSize.
        for (int i = 0; i < this.versionRequirementIds.size(); i++) {
            output.writeInt32(31, (Integer) this.versionRequirementIds.get(i));
        }
        if ((this.bitField0 & 256) == 256) {
            output.writeMessage(32, this.versionRequirements);
        }
        extensionWriter.writeUntil(19000, output);
        // Unknown fields are appended verbatim after everything else.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached verdict when one exists; otherwise the checks below run and cache 0
        // on the first failure or 1 when all pass.
        byte isInitialized = this.initializedFlag;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        // Field 2 (name) is required; without it the message is never initialized.
        if ((this.bitField0 & 4) != 4) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        // Nested messages are checked only when present or listed, and each must itself be
        // initialized.
        if ((this.bitField0 & 8) == 8 && !this.receiverType.isInitialized()) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        for (int i = 0; i < this.functions.size(); i++) {
            if (!((LoadResult) this.functions.get(i)).isInitialized()) {
                this.initializedFlag = (byte) 0;
                return false;
            }
        }
        if (hasExpandedType() && !this.expandedType.isInitialized()) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        for (int i3 = 0; i3 < this.constructors.size(); i3++) {
            if (!((ItemProvider) this.constructors.get(i3)).isInitialized()) {
                this.initializedFlag = (byte) 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.nestedClasses.size(); i2++) {
            if (!((EventHandler) this.nestedClasses.get(i2)).isInitialized()) {
                this.initializedFlag = (byte) 0;
                return false;
            }
        }
        if ((this.bitField0 & 128) == 128 && !this.typeTable.isInitialized()) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 256) == 256 && !this.versionRequirements.isInitialized()) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        // Extensions are checked last, after every declared field has passed.
        if (!extensionsAreInitialized()) {
            this.initializedFlag = (byte) 0;
            return false;
        }
        this.initializedFlag = (byte) 1;
        return true;
    }

    /**
     * True once field 5 has been read or set; isInitialized uses it.
     */
    public final boolean hasExpandedType() {
        return (this.bitField0 & 32) == 32;
    }

    /**
     * Resets every field to its default; lists become the shared immutable empty list, which
     * parsing replaces on the first element.
     */
    public final void initFields() {
        this.flags = 6;
        this.parentId = 6;
        this.name = 0;
        this.receiverType = ItemProvider.DEFAULT_INSTANCE;
        this.visibility = 0;
        this.functions = Collections.emptyList();
        this.expandedType = ItemProvider.DEFAULT_INSTANCE;
        this.extraFlags = 0;
        this.constructors = Collections.emptyList();
        this.sortedIds = Collections.emptyList();
        this.nestedClasses = Collections.emptyList();
        this.typeTable = SurfaceHolder2.DEFAULT_INSTANCE;
        this.versionRequirementIds = Collections.emptyList();
        this.versionRequirements = ChannelForwarder.DEFAULT_INSTANCE;
    }
}
