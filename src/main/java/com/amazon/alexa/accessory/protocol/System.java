/*
 * Generated from system.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
 */
package com.amazon.alexa.accessory.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the SynchronizeSettings message, which carries two unsigned 32-bit fields, timestamp_hi
 * (field 1) and timestamp_lo (field 2), and encodes, sizes and parses them through the
 * protobuf-lite runtime. Callers build a message with newBuilder and the Builder setters, which
 * copy before writing so the shared default instance stays untouched, then serialize it with
 * writeTo. Incoming bytes go through the parseFrom overloads, each of which hands DEFAULT_INSTANCE
 * to the runtime, which in turn calls dynamicMethod to create a mutable copy and read tags into
 * it.
 */
public final class System {
    private System() {
    }

    /**
     * No extensions are declared for this message, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read either one the same
     * way.
     */
    public interface SynchronizeSettingsOrBuilder extends MessageLiteOrBuilder {
        int getTimestampHi();
        int getTimestampLo();
    }

    /**
     * The private setters are only called by Builder, which writes to its own copy, so messages
     * handed out by parseFrom are only read.
     */
    public static final class SynchronizeSettings extends GeneratedMessageLite<SynchronizeSettings, SynchronizeSettings.Builder> implements SynchronizeSettingsOrBuilder {
        /**
         * Field numbers determine the wire tags read in MERGE_FROM_STREAM: tag = (field << 3) |
         * wire type 0 (varint), so field 1 gives 8 and field 2 gives 16.
         */
        public static final int TIMESTAMP_HI_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_LO_FIELD_NUMBER = 2;
        /**
         * All-zero prototype that the parsers and builders start from; it is shared and frozen in
         * the static block below.
         */
        private static final SynchronizeSettings DEFAULT_INSTANCE = new SynchronizeSettings();
        /**
         * Volatile so that the double-checked creation in GET_PARSER publishes a fully built
         * parser to other threads.
         */
        private static volatile Parser<SynchronizeSettings> PARSER;
        /**
         * Kept in a signed int although the wire type is uint32, so values above 2147483647 read
         * back as negative in Java, e.g. 4294967295 reads as -1.
         */
        private int timestampHi_;
        private int timestampLo_;

        static {
            // Frozen before any caller can reach it, because every builder and parse starts from
            // this instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SynchronizeSettings() {
        }

        public int getTimestampHi() {
            return timestampHi_;
        }

        private void setTimestampHi(int value) {
            timestampHi_ = value;
        }

        public int getTimestampLo() {
            return timestampLo_;
        }

        private void setTimestampLo(int value) {
            timestampLo_ = value;
        }

        /**
         * Zero-valued fields are left out, so an all-zero message writes no bytes and a reader
         * sees 0 for both fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (timestampHi_ != 0) {
                output.writeUInt32(1, timestampHi_);
            }
            if (timestampLo_ != 0) {
                output.writeUInt32(2, timestampLo_);
            }
        }

        /**
         * memoizedSerializedSize is -1 until the first call and is cached afterwards, so a message
         * must not change once sized. Example: hi = 1, lo = 0 gives one tag byte plus one varint
         * byte, so the size is 2.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (timestampHi_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, timestampHi_);
            }
            if (timestampLo_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, timestampLo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload throws InvalidProtocolBufferException on malformed input;
         * missing fields come back as 0.
         */
        public static SynchronizeSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SynchronizeSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SynchronizeSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SynchronizeSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SynchronizeSettings parseFrom(InputStream input) throws IOException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SynchronizeSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SynchronizeSettings parseFrom(CodedInputStream input) throws IOException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SynchronizeSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SynchronizeSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from a copy of the all-zero default, so both fields read 0 until set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder: only the prototype's nonzero fields are
         * copied over the zero defaults.
         */
        public static Builder newBuilder(SynchronizeSettings prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static SynchronizeSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SynchronizeSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each setter calls copyOnWrite first, so a message that has already been handed out is
         * never changed through the builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SynchronizeSettings, Builder> implements SynchronizeSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getTimestampHi() {
                return instance.getTimestampHi();
            }

            public Builder setTimestampHi(int value) {
                copyOnWrite();
                instance.setTimestampHi(value);
                return this;
            }

            public int getTimestampLo() {
                return instance.getTimestampLo();
            }

            public Builder setTimestampLo(int value) {
                copyOnWrite();
                instance.setTimestampLo(value);
                return this;
            }
        }

        /**
         * Single entry point through which the runtime asks for instances, builders, merging,
         * parsing and the parser; anything else is rejected with UnsupportedOperationException.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SynchronizeSettings();
                // There are no required fields, so every message counts as initialized; a non-null
                // return reports that.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There are no repeated or nested fields, so there is nothing further to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Presence for each field is taken as "nonzero". When merging, a nonzero value in
                // other replaces the current one. Example: this hi = 5 and other hi = 0 keeps 5,
                // while other hi = 7 gives 7.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SynchronizeSettings other = (SynchronizeSettings) arg1;
                    timestampHi_ = visitor.visitInt(timestampHi_ != 0, timestampHi_, other.timestampHi_ != 0, other.timestampHi_);
                    timestampLo_ = visitor.visitInt(timestampLo_ != 0, timestampLo_, other.timestampLo_ != 0, other.timestampLo_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    timestampHi_ = input.readUInt32();
                                    break;
                                case 16:
                                    timestampLo_ = input.readUInt32();
                                    break;
                                // Unknown fields are skipped so newer senders stay readable;
                                // skipField returns false on an end-group tag, which also stops
                                // reading.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error travels
                        // wrapped, with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into the protobuf exception type first, so
                        // callers see a single kind of failure.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the parser is built at most once, and later calls
                    // skip the lock.
                    if (PARSER == null) {
                        synchronized (SynchronizeSettings.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SynchronizeSettings>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
