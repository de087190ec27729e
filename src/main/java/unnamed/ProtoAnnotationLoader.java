package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtoAnnotationLoader implements uq2<me2, fp2<?>> {
    @NotNull
    public final tq2 protocol;
    @NotNull
    public final wq2 deserializer;

    public ProtoAnnotationLoader(@NotNull jd2 module, @NotNull NotFoundClasses notFoundClasses, @NotNull tq2 protocol) {
        h82.ooo00O0(module, "module");
        h82.ooo00O0(notFoundClasses, "notFoundClasses");
        h82.ooo00O0(protocol, "protocol");
        this.protocol = protocol;
        this.deserializer = new wq2(module, notFoundClasses);
    }

    @NotNull
    @Override
    public List<me2> loadTypeAnnotations(@NotNull ProtoBuf$Type proto, @NotNull nm2 nameResolver) {
        h82.ooo00O0(proto, "proto");
        h82.ooo00O0(nameResolver, "nameResolver");
        List<ProtoBuf$Annotation> annotationList = (List<ProtoBuf$Annotation>) proto.getExtension(this.protocol.o0OO0o0o());
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto1 : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto1, nameResolver));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<me2> loadValueParameterAnnotations(@NotNull mr2 container, @NotNull yn2 callableProto,
                                                   @NotNull AnnotatedCallableKind kind, int parameterIndex,
                                                   @NotNull ProtoBuf$ValueParameter proto) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(callableProto, "callableProto");
        h82.ooo00O0(kind, "kind");
        h82.ooo00O0(proto, "proto");
        List<ProtoBuf$Annotation> annotationList = (List<ProtoBuf$Annotation>) proto.getExtension(this.protocol.o0OO000());
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto1 : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto1,
                    container.o0oOOoOO()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<me2> loadPropertyDelegateFieldAnnotations(@NotNull mr2 container, @NotNull ProtoBuf$Property proto) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        return j42.o0OO000();
    }

    @Nullable
    @Override
    public fp2<?> loadPropertyConstant(@NotNull mr2 container, @NotNull ProtoBuf$Property proto, @NotNull nt2 expectedType) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        h82.ooo00O0(expectedType, "expectedType");
        ProtoBuf$Annotation.Argument.Value value = pm2.Ooooo00(proto,
                this.protocol.o0oOOoOO());
        if (value == null) return null;
        return this.deserializer.ooOO0oo0(expectedType, value, container.o0oOOoOO());
    }

    @NotNull
    @Override
    public List<me2> loadClassAnnotations(@NotNull mr2.Ooooo00 container) {
        h82.ooo00O0(container, "container");
        List<ProtoBuf$Annotation> annotationList = (List<ProtoBuf$Annotation>) container.ooOO0oo0()
                .getExtension(this.protocol.Ooooo00());
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto, container.o0oOOoOO()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<me2> loadEmptyCallableAnnotations(@NotNull mr2 container, @NotNull yn2 proto, @NotNull AnnotatedCallableKind kind) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        h82.ooo00O0(kind, "kind");
        return j42.o0OO000();
    }

    @NotNull
    @Override
    public List<me2> loadPropertyBackingFieldAnnotations(@NotNull mr2 container, @NotNull ProtoBuf$Property proto) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        return j42.o0OO000();
    }

    @NotNull
    @Override
    public List<me2> loadEnumEntryAnnotations(@NotNull mr2 container, @NotNull ProtoBuf$EnumEntry proto) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        List<ProtoBuf$Annotation> annotationList = (List<ProtoBuf$Annotation>) proto.getExtension(this.protocol.oOO0000o());
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto1 : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto1, container.o0oOOoOO()));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<me2> loadTypeParameterAnnotations(@NotNull ProtoBuf$TypeParameter proto, @NotNull nm2 nameResolver) {
        h82.ooo00O0(proto, "proto");
        h82.ooo00O0(nameResolver, "nameResolver");
        List<ProtoBuf$Annotation> annotationList = (List<ProtoBuf$Annotation>) proto.getExtension(this.protocol.o0oo0OO0());
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto1 : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto1, nameResolver));
        }
        return annotations;
    }

    @NotNull
    @Override
    public List<me2> loadCallableAnnotations(@NotNull mr2 container, @NotNull yn2 proto,
                                             @NotNull AnnotatedCallableKind kind) {
        h82.ooo00O0(container, "container");
        h82.ooo00O0(proto, "proto");
        h82.ooo00O0(kind, "kind");
        List<ProtoBuf$Annotation> annotationList;

        if (proto instanceof ProtoBuf$Constructor) {
            annotationList = (List<ProtoBuf$Annotation>) ((ProtoBuf$Constructor) proto)
                    .getExtension(this.protocol.Oooo0oo());

        } else if (proto instanceof ProtoBuf$Function) {
            annotationList = (List<ProtoBuf$Annotation>) ((ProtoBuf$Function) proto)
                    .getExtension(this.protocol.ooOO0oo0());
        } else if (proto instanceof ProtoBuf$Property) {

            switch (kind) {
                case PROPERTY:
                    annotationList = (List<ProtoBuf$Annotation>) ((ProtoBuf$Property) proto)
                            .getExtension(this.protocol.o00ooO00());
                    break;
                case PROPERTY_GETTER:
                    annotationList = (List<ProtoBuf$Annotation>) ((ProtoBuf$Property) proto)
                            .getExtension(this.protocol.oO000OO());
                    break;
                case PROPERTY_SETTER:
                    annotationList = (List<ProtoBuf$Annotation>) ((ProtoBuf$Property) proto)
                            .getExtension(this.protocol.oO000Oo0());
                    break;
                default:
                    throw new IllegalStateException("Unsupported callable kind with property proto".toString());
            }
        } else {
            String message = h82.oo0O0OOO("Unknown message: ", proto);
            throw new IllegalStateException(message.toString());
        }
        if (annotationList == null) annotationList = j42.o0OO000();
        List<me2> annotations = new ArrayList<>(k42.oOO0O00O(annotationList, 10));
        for (ProtoBuf$Annotation proto1 : annotationList) {
            annotations.add(this.deserializer.Ooooo00(proto1, container.o0oOOoOO()));
        }
        return annotations;
    }
}
