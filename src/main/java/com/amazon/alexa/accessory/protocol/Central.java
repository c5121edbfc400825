/*
 * Generated from central.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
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
 * Holder class for one enum and one message; the private constructor blocks instances, so
 * everything is reached through its static nested types.
 */
public final class Central {
    private Central() {
    }

    /**
     * Empty, because none of the types declared here define extensions; a caller can still call it
     * before parsing without any effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Wire numbers for the platform field. UNRECOGNIZED (-1) stands for any number this enum does
     * not list, and forNumber never returns it.
     */
    public enum Platform implements Internal.EnumLite {
        UNDEFINED(0),
        IOS(1),
        ANDROID(2),
        UNRECOGNIZED(-1);

        /**
         * Adapter the protobuf runtime uses to turn a raw number into a constant; it delegates to
         * forNumber, so an unknown number yields null here as well.
         */
        private static final Internal.EnumLiteMap<Platform> internalValueMap = new Internal.EnumLiteMap<Platform>() {
            public Platform findValueByNumber(int number) {
                return Platform.forNumber(number);
            }
        };
        private final int value;

        @Deprecated
        public static Platform valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0, 1 and 2 map to constants; anything else, including -1, returns null. For example
         * forNumber(2) gives ANDROID, while forNumber(5) gives null, which getPlatform then turns
         * into UNRECOGNIZED.
         */
        public static Platform forNumber(int value) {
            switch (value) {
                case 0:
                    return UNDEFINED;
                case 1:
                    return IOS;
                case 2:
                    return ANDROID;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Platform> internalGetValueMap() {
            return internalValueMap;
        }

        private Platform(int value2) {
            this.value = value2;
        }

        /**
         * Returns the number given at construction, which for UNRECOGNIZED is -1.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Read-side view shared by the message and its Builder, so code can read the fields from
     * either one.
     */
    public interface CentralInformationOrBuilder extends MessageLiteOrBuilder {
        String getName();
        ByteString getNameBytes();
        int getPlatformValue();
        Platform getPlatform();
    }

    /**
     * Message holding a UTF-8 name in field 1 and a platform number in field 2. Callers cannot
     * change an instance directly; every change goes through Builder, which copies before writing.
     */
    public static final class CentralInformation extends GeneratedMessageLite<CentralInformation, CentralInformation.Builder> implements CentralInformationOrBuilder {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 2;
        /**
         * Shared empty message: the parse template, the seed of every new builder and the value
         * returned by getDefaultInstance.
         */
        private static final CentralInformation DEFAULT_INSTANCE = new CentralInformation();
        /**
         * Created lazily in GET_PARSER; volatile so the double-checked locking there only ever
         * publishes a fully built parser.
         */
        private static volatile Parser<CentralInformation> PARSER;
        /**
         * Starts as the empty string and never becomes null, because both setters reject null and
         * parsing only stores strings read from the stream.
         */
        private String name_ = "";
        /**
         * Raw enum number, kept as an int so values unknown to Platform survive; 0 is UNDEFINED
         * and also the unset value.
         */
        private int platform_;

        static {
            // Freezing the shared default means a builder seeded from it must copy before its
            // first write, which copyOnWrite does.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private CentralInformation() {
        }

        public String getName() {
            return name_;
        }

        /**
         * Encodes name_ into a new UTF-8 ByteString on each call, so repeated calls allocate each
         * time.
         */
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * Only Builder.setName calls this, after copyOnWrite, so the frozen default instance is
         * never changed.
         */
        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;
        }

        private void setNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding, so name_ only ever holds
            // text that encodes back to the same bytes.
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
        }

        public int getPlatformValue() {
            return platform_;
        }

        /**
         * A number the enum does not know, for example 9 from a newer peer, reads as UNRECOGNIZED
         * here while getPlatformValue still returns 9.
         */
        public Platform getPlatform() {
            Platform result = Platform.forNumber(platform_);
            return result == null ? Platform.UNRECOGNIZED : result;
        }

        /**
         * Stores any int without checking, so unknown platform numbers can be kept and sent on
         * unchanged.
         */
        private void setPlatformValue(int value) {
            platform_ = value;
        }

        private void setPlatform(Platform value) {
            if (value == null) {
                throw new NullPointerException();
            }
            platform_ = value.getNumber();
        }

        /**
         * Default values are left out: an empty name or platform 0 writes nothing, so a message
         * with both unset serializes to zero bytes and reads back the same.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, name_);
            }
            if (platform_ != 0) {
                output.writeEnum(2, platform_);
            }
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. For
         * name "abc" and platform 2: field 1 takes 1 tag byte, 1 length byte and 3 text bytes,
         * field 2 takes 1 tag byte and 1 varint byte, 7 bytes in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, name_);
            }
            if (platform_ != 0) {
                size += CodedOutputStream.computeEnumSize(2, platform_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the runtime as the template; the
         * runtime fills a new instance through dynamicMethod(MERGE_FROM_STREAM) and reports
         * malformed data as InvalidProtocolBufferException.
         */
        public static CentralInformation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralInformation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralInformation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralInformation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralInformation parseFrom(InputStream input) throws IOException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralInformation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralInformation parseFrom(CodedInputStream input) throws IOException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralInformation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CentralInformation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder shares the frozen default until its first setter call copies it.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder; fields left at default in prototype, such as an
         * empty name or platform 0, stay at default.
         */
        public static Builder newBuilder(CentralInformation prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static CentralInformation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CentralInformation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Getters read the wrapped instance; each setter calls copyOnWrite first, so a message
         * already returned by build() is never changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<CentralInformation, Builder> implements CentralInformationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getName() {
                return instance.getName();
            }

            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            public int getPlatformValue() {
                return instance.getPlatformValue();
            }

            public Platform getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatformValue(int value) {
                copyOnWrite();
                instance.setPlatformValue(value);
                return this;
            }

            public Builder setPlatform(Platform value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
        }

        /**
         * Single entry point the protobuf-lite runtime calls to create, merge, parse and describe
         * this type, chosen by method.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CentralInformation();
                // A non-null result reports the message as initialized; there are no required
                // fields, so that is always the answer.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Both fields are immutable values and there are no collections, so there is
                // nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // For each field the visitor learns whether this and other hold a non-default
                // value. When merging, a set value in other wins: merging name "b" into "a" yields
                // "b", while merging an empty name keeps "a".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    CentralInformation other = (CentralInformation) arg1;
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    platform_ = visitor.visitInt(platform_ != 0, platform_, other.platform_ != 0, other.platform_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is field number times 8 plus wire type: 10 is field 1
                            // length-delimited, 16 is field 2 varint, and 0 signals the end of
                            // input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Fails with InvalidProtocolBufferException when the bytes are
                                    // not valid UTF-8.
                                    name_ = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    // Stores the raw number, so a platform unknown to the enum
                                    // survives parsing and is written back unchanged.
                                    platform_ = input.readEnum();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept; skipField returns
                                    // false on an end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the exception is
                        // wrapped; the runtime unwraps it, and setUnfinishedMessage attaches what
                        // was read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same message, so callers handle a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Parsed values were written into this instance; the returned default carries
                    // no parse data.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The first check skips the lock once the parser exists; the second, inside
                    // the lock, keeps two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (CentralInformation.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<CentralInformation>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any request not handled above is refused.
                    throw new UnsupportedOperationException();
            }
        }
    }
}
