/*
 * Generated from notifications.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
 */
package sony.wena.alexa.protocol;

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
 * Holder for the messages of notifications.proto. The private constructor means it is never
 * instantiated.
 */
public final class Notifications {
    private Notifications() {
    }

    /**
     * Does nothing, because the proto declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface SetIndicatorOrBuilder extends MessageLiteOrBuilder {
        String getTitle();
        ByteString getTitleBytes();
    }

    /**
     * SetIndicator is a message with one string field, title (field 1). Instances are immutable
     * from outside, and only the Builder changes a copy.
     */
    public static final class SetIndicator extends GeneratedMessageLite<SetIndicator, SetIndicator.Builder> implements SetIndicatorOrBuilder {
        public static final int TITLE_FIELD_NUMBER = 1;
        /**
         * DEFAULT_INSTANCE is the shared empty message. Every parse and builder starts from it,
         * and getDefaultInstance returns it.
         */
        private static final SetIndicator DEFAULT_INSTANCE = new SetIndicator();
        /**
         * PARSER is created lazily by GET_PARSER. It is volatile so the double-checked lock there
         * publishes it safely.
         */
        private static volatile Parser<SetIndicator> PARSER;
        /**
         * The proto3 default is the empty string, never null, so every getter and size check can
         * call isEmpty directly.
         */
        private String title_ = "";

        static {
            // Freezes the shared default instance before any caller can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SetIndicator() {
        }

        public String getTitle() {
            return title_;
        }

        public ByteString getTitleBytes() {
            // The String is encoded to UTF-8 again on each call, so nothing is cached.
            return ByteString.copyFromUtf8(title_);
        }

        /**
         * This setter is private and reachable only through Builder.setTitle. A null value throws
         * NullPointerException instead of being stored.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title_ = value;
        }

        private void setTitleBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with an exception before title_ is
            // changed.
            checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty title is the default and is not written, so a message with an empty title
            // serializes to zero bytes.
            if (!title_.isEmpty()) {
                output.writeString(1, title_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A value of -1 means the size has not yet been computed. After the first call the
            // stored size is returned, which is only valid because the message no longer changes.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!title_.isEmpty()) {
                // For example, the title "Alarm" takes 7 bytes: 1 byte for the tag, 1 byte for the
                // length 5, and 5 bytes of text.
                size += CodedOutputStream.computeStringSize(1, title_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static SetIndicator parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Malformed input throws InvalidProtocolBufferException. Unknown fields are skipped,
            // as MERGE_FROM_STREAM does.
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetIndicator parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetIndicator parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetIndicator parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetIndicator parseFrom(InputStream input) throws IOException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetIndicator parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetIndicator parseFrom(CodedInputStream input) throws IOException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetIndicator parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SetIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from a copy of the empty default instance.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SetIndicator prototype) {
            // The prototype's fields are merged into the new builder, so a non-empty title from
            // the prototype is carried over.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static SetIndicator getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SetIndicator> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Reads pass through to the builder's instance. Every setter calls copyOnWrite first, so a
         * message already returned by build() is not changed by later edits.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SetIndicator, Builder> implements SetIndicatorOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public String getTitle() {
                return instance.getTitle();
            }

            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }
        }

        /**
         * GeneratedMessageLite calls this single dispatch for instance creation, merging, parsing
         * and parser lookup, instead of calling separate overridden methods.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SetIndicator();
                case IS_INITIALIZED:
                    // Any non-null result reports the message as initialized. SetIndicator has no
                    // required fields, so it always counts as initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // There is nothing to freeze, because the message has no repeated or map
                    // fields.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SetIndicator other = (SetIndicator) arg1;
                    // Used when merging messages or comparing them. The flags tell the visitor
                    // whether each side's title is set, so for example a merge with a non-empty
                    // other title replaces this one.
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Reads tag after tag until the input ends or a field cannot be skipped.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 is what readTag returns at the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 shifted left by 3 and ORed with wire type 2
                                // (length-delimited), giving 8 + 2. readStringRequireUtf8 rejects
                                // invalid UTF-8.
                                case 10:
                                    title_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped. skipField returns false on an
                                    // end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so a parse failure is
                        // wrapped in a RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into InvalidProtocolBufferException,
                        // so the wrapped cause has a single type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking creates one parser per class even if several threads
                    // ask at once.
                    if (PARSER == null) {
                        synchronized (SetIndicator.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SetIndicator>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any MethodToInvoke value not handled above throws
                    // UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * This interface is empty because ClearIndicator has no fields.
     */
    public interface ClearIndicatorOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * ClearIndicator is a message with no fields, so only its type is carried.
     */
    public static final class ClearIndicator extends GeneratedMessageLite<ClearIndicator, ClearIndicator.Builder> implements ClearIndicatorOrBuilder {
        private static final ClearIndicator DEFAULT_INSTANCE = new ClearIndicator();
        private static volatile Parser<ClearIndicator> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ClearIndicator() {
        }

        /**
         * Writes nothing, because there are no fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // The size is always 0, and it is still memoized in the same way as other messages.
            memoizedSerializedSize = size;
            return size;
        }

        public static ClearIndicator parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClearIndicator parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClearIndicator parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClearIndicator parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClearIndicator parseFrom(InputStream input) throws IOException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClearIndicator parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ClearIndicator parseFrom(CodedInputStream input) throws IOException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClearIndicator parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ClearIndicator) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClearIndicator prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static ClearIndicator getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClearIndicator> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The builder has no setters, so build() can only produce an empty message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ClearIndicator, Builder> implements ClearIndicatorOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClearIndicator();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ClearIndicator other = (ClearIndicator) arg1;
                    // There are no fields to merge or compare, so the visitor is not used.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Every field in the input is unknown here and is skipped, so any
                                // bytes of valid wire format parse to an empty message.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The parser is created once under the class lock, in the same way as for
                    // SetIndicator.
                    if (PARSER == null) {
                        synchronized (ClearIndicator.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ClearIndicator>(DEFAULT_INSTANCE);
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
