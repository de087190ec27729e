/*
 * Reads annotations and compile-time constants from Kotlin metadata protobuf messages for the
 * reflection runtime. Each loader method picks the protocol extension matching the kind of
 * declaration and reads its stored list of ProtoBuf.Annotation entries. It turns each entry into
 * an AnnotationDescriptor with the shared AnnotationDeserializer, resolving names through either
 * the passed NameResolver or the container's. Delegate fields, backing fields and extension
 * receivers always get an empty list, and callable lookups throw on a proto or kind they do not
 * handle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtoAnnotationLoader implements AnnotationAndConstantLoader<AnnotationDescriptor, ConstantValue<?>> {
    /**
     * Supplies the extension keys that tell which stored annotation list belongs to which
     * declaration kind.
     */
    @NotNull
    public final SerializerExtensionProtocol protocol;
    /**
     * One deserializer, built from the module and the not-found-classes table, serves every
     * method, so all results resolve classes against the same module.
     */
    @NotNull
    public final AnnotationDeserializer deserializer;

    public ProtoAnnotationLoader(@NotNull ModuleDescriptor module, @NotNull NotFoundClasses notFoundClasses, @NotNull SerializerExtensionProtocol protocol) {
        // Each argument must be non-null; checkNotNullParameter throws otherwise, before any field
        // is set.
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(notFoundClasses, "notFoundClasses");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        this.protocol = protocol;
        this.deserializer = new AnnotationDeserializer(module, notFoundClasses);
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadTypeAnnotations(@NotNull ProtoBuf.Type proto, @NotNull NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        // A missing extension is treated as an empty list. The result is pre-sized to the input's
        // size, with 10 only as the fallback when the source is not a Collection, and keeps the
        // proto's order. Names resolve through the given resolver, since this method receives no
        // container.
        List<ProtoBuf.Annotation> annotationList = proto.getExtension(this.protocol.getTypeAnnotation());
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation, nameResolver));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadValueParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite callableProto,
                                                   @NotNull AnnotatedCallableKind kind, int parameterIndex,
                                                   @NotNull ProtoBuf.ValueParameter proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(callableProto, "callableProto");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(proto, "proto");
        // Only the parameter proto is read: callableProto, kind and parameterIndex are checked or
        // accepted but take no part in the lookup. Names resolve through the container's resolver.
        List<ProtoBuf.Annotation> annotationList = proto.getExtension(this.protocol.getParameterAnnotation());
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation,
                    container.getNameResolver()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadPropertyDelegateFieldAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        // Always empty: delegate-field annotations are not read from the proto here.
        return CollectionsKt.emptyList();
    }

    @Nullable
    @Override
    public ConstantValue<?> loadPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType expectedType) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(expectedType, "expectedType");
        // Returns null when the property carries no compile-time value. Otherwise the stored
        // argument value is converted into a constant for expectedType, using the container's
        // names.
        ProtoBuf.Annotation.Argument.Value value = ProtoBufUtilKt.getExtensionOrNull(proto,
                this.protocol.getCompileTimeValue());
        if (value == null) return null;
        return this.deserializer.resolveValue(expectedType, value, container.getNameResolver());
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadClassAnnotations(@NotNull ProtoContainer.Class container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Reads the class proto held by the container; an empty list comes back when the class has
        // no stored annotations.
        List<ProtoBuf.Annotation> annotationList = container.getClassProto()
                .getExtension(this.protocol.getClassAnnotation());
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation, container.getNameResolver()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadExtensionReceiverParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(kind, "kind");
        // Always empty, whatever the callable or kind.
        return CollectionsKt.emptyList();
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadPropertyBackingFieldAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        // Always empty, like delegate fields above.
        return CollectionsKt.emptyList();
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry proto) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        // Enum entries read their own extension and resolve names through the container, the same
        // way as classes.
        List<ProtoBuf.Annotation> annotationList = proto.getExtension(this.protocol.getEnumEntryAnnotation());
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation, container.getNameResolver()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter proto, @NotNull NameResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        // Same pattern as type annotations, using the resolver passed in rather than a
        // container's.
        List<ProtoBuf.Annotation> annotationList = proto.getExtension(this.protocol.getTypeParameterAnnotation());
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation, nameResolver));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<AnnotationDescriptor> loadCallableAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto,
                                             @NotNull AnnotatedCallableKind kind) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(kind, "kind");
        List<ProtoBuf.Annotation> annotationList;

        // The proto's runtime type chooses the extension. Constructors and functions each have
        // one, while properties need kind to tell the property itself from its getter or setter.
        // For example, a ProtoBuf.Property with kind PROPERTY_GETTER reads the getter annotation
        // list.
        if (proto instanceof ProtoBuf.Constructor) {
            annotationList = ((ProtoBuf.Constructor) proto)
                    .getExtension(this.protocol.getConstructorAnnotation());

        } else if (proto instanceof ProtoBuf.Function) {
            annotationList = ((ProtoBuf.Function) proto)
                    .getExtension(this.protocol.getFunctionAnnotation());
        } else if (proto instanceof ProtoBuf.Property) {

            switch (kind) {
                case PROPERTY:
                    annotationList = ((ProtoBuf.Property) proto)
                            .getExtension(this.protocol.getPropertyAnnotation());
                    break;
                case PROPERTY_GETTER:
                    annotationList = ((ProtoBuf.Property) proto)
                            .getExtension(this.protocol.getPropertyGetterAnnotation());
                    break;
                case PROPERTY_SETTER:
                    annotationList = ((ProtoBuf.Property) proto)
                            .getExtension(this.protocol.getPropertySetterAnnotation());
                    break;
                // Any other kind paired with a property proto, such as a function kind, is
                // rejected rather than mapped to some list.
                default:
                    throw new IllegalStateException("Unsupported callable kind with property proto");
            }
        } else {
            // Other message types, such as a value parameter proto, throw with the message's text
            // in the exception.
            throw new IllegalStateException("Unknown message: " + proto);
        }
        // From here every branch shares one path: null becomes empty, and each annotation is
        // deserialized with the container's resolver in stored order.
        if (annotationList == null) annotationList = CollectionsKt.emptyList();
        List<AnnotationDescriptor> annotations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationList, 10));
        for (ProtoBuf.Annotation annotation : annotationList) {
            annotations.add(this.deserializer.deserializeAnnotation(annotation, container.getNameResolver()));
        }
        return annotations;
    }
}
