/*
 * Tests ProtoAnnotationLoader, which reads annotation class ids from Kotlin metadata protobuf
 * extensions and turns them into AnnotationDescriptors through a runtime module built from the
 * test class loader. A stub NameResolver resolves id 1 to a class that exists and any other id to
 * one that does not, so each case covers both found and not-found classes. The annotated helper
 * attaches annotations by writing and re-parsing a message, and names reduces results to qualified
 * names for comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol;

public class ProtoAnnotationLoaderTest {
    // class name 1 is a real annotation class, 2 one the module cannot find
    private static final NameResolver NAMES = new NameResolver() {
        @Override
        public String getString(int index) {
            // Every string index resolves to "f", so name index 0 in the built messages always has
            // a value.
            return "f";
        }

        @Override
        public String getQualifiedClassName(int index) {
            // Names use the slash-separated form; the asserts show the loader reports them dotted,
            // as "kotlin.Deprecated".
            return index == 1 ? "kotlin/Deprecated" : "test/Missing";
        }

        @Override
        public boolean isLocalClassName(int index) {
            return false;
        }
    };
    /**
     * The container is the package "test", with an empty type table and no source.
     */
    private static final ProtoContainer CONTAINER = new ProtoContainer.Package(new FqName("test"), NAMES,
            new TypeTable(ProtoBuf.TypeTable.getDefaultInstance()), null);

    /**
     * The test's class loader is what lets kotlin.Deprecated resolve to a real class.
     */
    private final RuntimeModuleData module = RuntimeModuleData.Companion.create(getClass().getClassLoader());
    /**
     * With the not-found-classes component, an unresolvable id still yields a descriptor named
     * "test.Missing" instead of being dropped, as the asserts show.
     */
    private final ProtoAnnotationLoader loader = new ProtoAnnotationLoader(module.getModule(),
            module.getDeserialization().getNotFoundClasses(), BuiltInSerializerProtocol.INSTANCE);

    // the shaded builders have no extension setters: write the message and its annotations, parse it back
    @SuppressWarnings("unchecked")
    private static <M extends MessageLite> M annotated(M plain, GeneratedMessageLite.GeneratedExtension<?, ?> ext,
                                                       int... classIds) throws Exception {
        // The message's own fields go out first, then one length-delimited Annotation per id under
        // the extension's field number, in the order given.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes, 256);
        plain.writeTo(out);
        for (int id : classIds) {
            out.writeMessage(ext.getNumber(), ProtoBuf.Annotation.newBuilder().setId(id).build());
        }
        // CodedOutputStream buffers its writes, so without flush the byte array would lack the
        // tail of the message.
        out.flush();
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
        // Without the registry, parsing keeps the annotations as unknown fields and the loader
        // would see none.
        BuiltInsProtoBuf.registerAllExtensions(registry);
        return (M) plain.getParserForType().parseFrom(new ByteArrayInputStream(bytes.toByteArray()), registry);
    }

    private static List<String> names(List<AnnotationDescriptor> annotations) {
        List<String> names = new ArrayList<>();
        // String.valueOf turns a null FqName into "null" instead of throwing.
        for (AnnotationDescriptor a : annotations) names.add(String.valueOf(a.getFqName()));
        return names;
    }

    @Test
    public void callableAnnotationsFromTheirExtension() throws Exception {
        ProtoBuf.Function function = ProtoBuf.Function.newBuilder().setName(0).build();
        // A function with no annotation extension yields an empty list.
        assertTrue(loader.loadCallableAnnotations(CONTAINER, function, AnnotatedCallableKind.FUNCTION).isEmpty());
        // Ids 1 and 2 come back in that order, so the order of the extension entries is kept.
        function = annotated(function, BuiltInsProtoBuf.functionAnnotation, 1, 2);
        assertEquals(List.of("kotlin.Deprecated", "test.Missing"),
                names(loader.loadCallableAnnotations(CONTAINER, function, AnnotatedCallableKind.FUNCTION)));

        // a property's annotations are read by kind: the getter's list only for the getter
        ProtoBuf.Property property = annotated(ProtoBuf.Property.newBuilder().setName(0).build(),
                BuiltInsProtoBuf.propertyGetterAnnotation, 1);
        // PROPERTY_GETTER reads only the getter's list, which here holds id 1.
        assertEquals(List.of("kotlin.Deprecated"),
                names(loader.loadCallableAnnotations(CONTAINER, property, AnnotatedCallableKind.PROPERTY_GETTER)));
        assertTrue(loader.loadCallableAnnotations(CONTAINER, property, AnnotatedCallableKind.PROPERTY).isEmpty());
        assertTrue(loader.loadCallableAnnotations(CONTAINER, property, AnnotatedCallableKind.PROPERTY_SETTER).isEmpty());
        // FUNCTION is not a property kind, so loading a property under it throws
        // IllegalStateException.
        try {
            loader.loadCallableAnnotations(CONTAINER, property, AnnotatedCallableKind.FUNCTION);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void parameterAndTypeAnnotations() throws Exception {
        ProtoBuf.ValueParameter parameter = ProtoBuf.ValueParameter.newBuilder().setName(0).build();
        // The arguments are the container, the parameter, the owning callable's kind, parameter
        // index 0 and the parameter proto again; with no extension the result is empty.
        assertTrue(loader.loadValueParameterAnnotations(CONTAINER, parameter, AnnotatedCallableKind.FUNCTION, 0,
                parameter).isEmpty());
        parameter = annotated(parameter, BuiltInsProtoBuf.parameterAnnotation, 1);
        assertEquals(List.of("kotlin.Deprecated"), names(loader.loadValueParameterAnnotations(CONTAINER, parameter,
                AnnotatedCallableKind.FUNCTION, 0, parameter)));

        // A type annotated with id 2 reports the unresolvable name. The default type below carries
        // no extension, so its list is empty.
        ProtoBuf.Type type = annotated(ProtoBuf.Type.getDefaultInstance(), BuiltInsProtoBuf.typeAnnotation, 2);
        assertEquals(List.of("test.Missing"), names(loader.loadTypeAnnotations(type, NAMES)));
        assertTrue(loader.loadTypeAnnotations(ProtoBuf.Type.getDefaultInstance(), NAMES).isEmpty());
    }
}
