/*
 * Holds the Logout protocol buffer message, which declares no fields, together with its
 * lite-runtime plumbing. Every parse entry point hands the shared frozen default instance to
 * GeneratedMessageLite. The runtime then calls back into dynamicMethod to create a mutable copy,
 * merge the input into it and fetch the parser. Builders start from that same default instance, so
 * every Logout has the same empty content and encodes to zero bytes. registerAllExtensions does
 * nothing because no extensions are declared.
 */
package sony.wena.alexa.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Accounts {
    private Accounts() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface LogoutOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Logout extends GeneratedMessageLite<Logout, Logout.Builder> implements LogoutOrBuilder {
        /**
         * This is the shared prototype used for parsing and building. The static block below
         * freezes it before any caller can reach it.
         */
        private static final Logout DEFAULT_INSTANCE = new Logout();
        /**
         * This is created lazily under GET_PARSER. It is volatile so that the double-checked lock
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<Logout> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Logout() {
        }

        public static Logout getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Logout> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Logout parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Logout parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Logout parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Logout parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Logout parseFrom(InputStream input) throws IOException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Logout parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several Logout messages can be read one after
         * another from one stream.
         */
        public static Logout parseDelimitedFrom(InputStream input) throws IOException {
            return (Logout) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Logout parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Logout) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Logout parseFrom(CodedInputStream input) throws IOException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Logout parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Logout) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the prototype in. Because Logout has no fields, the
         * result matches a plain newBuilder().
         */
        public static Builder newBuilder(Logout prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * This is the single dispatch point the lite runtime uses for per-type operations. What
         * arg0 and arg1 hold depends on the case, as the casts in each case show.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Logout();
                // A non-null result reports the message as initialized. There are no fields, and
                // so no required ones, to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is nothing to freeze, because the message holds no fields.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merging two Logout messages has nothing to copy, so this is returned unchanged.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Logout logout = (Logout) arg1;
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // Every tag is skipped. Tag 0 marks the end of input, and skipField returns
                    // false on an end-group tag, which also stops the loop. Unknown data is
                    // therefore dropped rather than kept.
                    boolean done = false;
                    while (true) {
                        if (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    break;
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Parse errors leave as a RuntimeException that carries this
                                // partly read message. Plain I/O errors are first turned into
                                // InvalidProtocolBufferException, so callers see one error type.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            } catch (Throwable th) {
                                throw th;
                            }
                        } else {
                            break;
                        }
                    }
                // The stream case falls through to here once its loop ends, so a merge from a
                // stream also returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the first check skips the lock once PARSER exists,
                    // and the second stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (Logout.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * With no fields, nothing is written, and the encoded form is empty.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // A value of -1 means the size has not been computed yet. After the first call, the
            // cached 0 is returned directly.
            if (size != -1) {
                return size;
            }
            size = 0;
            this.memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Wraps a copy of the default instance. With no fields, it offers only the inherited build
         * and merge methods.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Logout, Builder> implements LogoutOrBuilder {
            private Builder() {
                super(Logout.DEFAULT_INSTANCE);
            }
        }
    }
}
