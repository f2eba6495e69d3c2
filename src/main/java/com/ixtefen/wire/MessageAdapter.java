/*
 * Maps one message class to a tagless fixed-width byte format by reflection. The constructor
 * collects each non-static @ProtoField field as a FieldBinding, sorts them by tag and picks how to
 * build instances: through a Builder-taking constructor, whose builder's same-named fields are
 * filled first, or else a no-arg constructor with fields set directly. read and write then walk
 * the bindings in that order, and nested message types recurse through wire.messageAdapter into
 * the same input or buffer. Nothing on the wire names a field, so both sides must share the exact
 * field list, order, sizes and types.
 */
package com.ixtefen.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes one message class in the fixed-width little-endian format that ByteInput reads:
 * fields in tag order, numbers at their width, NUL-ended strings, bytes after a 4-byte length,
 * nested messages inline, fixed arrays of exactly {@code size} elements, and a 4-byte count before
 * the elements of a repeated field or the key/value pairs of a map. An unset value is written as
 * zero (an empty string, no bytes, an empty message).
 */
public class MessageAdapter<M extends Message> {

    /**
     * Strings are written as UTF-8 bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final WirePlus wire;
    private final Class<M> messageType;
    /**
     * Sorted by tag once in the constructor; this order is the byte order on the wire.
     */
    private final List<FieldBinding> fields = new ArrayList<FieldBinding>();
    private Constructor<M> messageConstructor;
    /**
     * Null when the message has only a no-arg constructor; read then takes the direct-field path.
     */
    private Constructor<? extends Message.Builder> builderConstructor;

    @SuppressWarnings("unchecked")
    public MessageAdapter(WirePlus wire, Class<M> messageType) {
        this.wire = wire;
        this.messageType = messageType;
        // getDeclaredFields sees only this class, so annotated fields inherited from a superclass
        // are never read or written.
        for (Field field : messageType.getDeclaredFields()) {
            ProtoField proto = field.getAnnotation(ProtoField.class);
            if (proto != null && !Modifier.isStatic(field.getModifiers())) {
                // Makes private fields readable and writable for read and write.
                field.setAccessible(true);
                fields.add(new FieldBinding(field, proto));
            }
        }
        Collections.sort(fields, new Comparator<FieldBinding>() {
            @Override
            public int compare(FieldBinding a, FieldBinding b) {
                // Collections.sort is stable, so fields sharing a tag keep getDeclaredFields
                // order, which the JVM leaves unspecified.
                return a.proto.tag() - b.proto.tag();
            }
        });
        for (Constructor<?> constructor : messageType.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            // A one-argument Builder constructor always wins: it replaces a no-arg choice found
            // earlier, and a no-arg one found later is skipped because messageConstructor is
            // already set.
            if (params.length == 1 && Message.Builder.class.isAssignableFrom(params[0])) {
                messageConstructor = (Constructor<M>) constructor;
                // The builder class needs a no-arg constructor, or building the adapter fails
                // here.
                builderConstructor = (Constructor<? extends Message.Builder>) getNoArgConstructor(params[0]);
            } else if (params.length == 0 && messageConstructor == null) {
                messageConstructor = (Constructor<M>) constructor;
            }
        }
        if (messageConstructor == null) {
            throw new IllegalArgumentException("No builder constructor in " + messageType.getName());
        }
        messageConstructor.setAccessible(true);
    }

    private static Constructor<?> getNoArgConstructor(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No default constructor in " + type.getName(), e);
        }
    }

    public M read(ByteInput input) throws IOException {
        try {
            if (builderConstructor == null) {
                M message = messageConstructor.newInstance();
                for (FieldBinding binding : fields) {
                    binding.field.set(message, binding.read(input));
                }
                return message;
            }
            Message.Builder<?> builder = builderConstructor.newInstance();
            for (FieldBinding binding : fields) {
                Object value = binding.read(input);
                // Builder fields are matched by the message field's name, searching up the
                // builder's superclasses; a missing one throws NoSuchFieldException, which becomes
                // the IOException below.
                Field target = findField(builder.getClass(), binding.field.getName());
                target.setAccessible(true);
                target.set(builder, value);
            }
            return messageConstructor.newInstance(builder);
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot build " + messageType.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    public int getSerializedSize(Message message) {
        // The size is found by serializing the whole message, so each call costs a full write.
        return toByteArray(message).length;
    }

    public byte[] toByteArray(Message message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(message, out);
        return out.toByteArray();
    }

    /**
     * Package-private so a nested message's adapter writes into its parent's buffer. A null
     * message writes every field as unset: a message of one INT32 and one STRING field then yields
     * 4 zero bytes plus a single 0, 5 bytes.
     */
    void write(Message message, ByteArrayOutputStream out) {
        try {
            for (FieldBinding binding : fields) {
                binding.write(message == null ? null : binding.field.get(message), out);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One annotated field with the Java types of its elements. */
    private final class FieldBinding {
        final Field field;
        final ProtoField proto;
        final Class<?> elementType;
        final Class<?> keyType;

        /**
         * elementType is an array's component type, the last type argument of a generic field (T
         * of List<T>, V of Map<K,V>), or else the field's own type; keyType is set only for
         * two-argument generics. The type arguments must be plain classes, since a wildcard or
         * nested generic fails the Class cast with ClassCastException.
         */
        FieldBinding(Field field, ProtoField proto) {
            this.field = field;
            this.proto = proto;
            Type generic = field.getGenericType();
            if (field.getType().isArray()) {
                elementType = field.getType().getComponentType();
                keyType = null;
            } else if (generic instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
                elementType = (Class<?>) args[args.length - 1];
                keyType = args.length > 1 ? (Class<?>) args[0] : null;
            } else {
                elementType = field.getType();
                keyType = null;
            }
        }

        Object read(ByteInput input) throws IOException {
            switch (proto.label()) {
                case ARRAY: {
                    // Exactly proto.size() elements are read with no count before them. The cast
                    // needs a reference element type such as Integer; a primitive component type
                    // makes newInstance return a primitive array and the cast throw.
                    Object[] array = (Object[]) java.lang.reflect.Array.newInstance(elementType, proto.size());
                    for (int i = 0; i < array.length; i++) {
                        array[i] = readValue(input, proto.type(), elementType);
                    }
                    return array;
                }
                case REPEATED: {
                    // A 4-byte count comes first; readCount rejects negative values.
                    int count = readCount(input);
                    List<Object> list = new ArrayList<Object>(count);
                    for (int i = 0; i < count; i++) {
                        list.add(readValue(input, proto.type(), elementType));
                    }
                    return list;
                }
                case MAP: {
                    int count = readCount(input);
                    // LinkedHashMap keeps the wire order, so writing the map back repeats it; a
                    // repeated key keeps its first position but the later value.
                    Map<Object, Object> map = new LinkedHashMap<Object, Object>();
                    for (int i = 0; i < count; i++) {
                        Object key = readValue(input, proto.keyType(), keyType);
                        map.put(key, readValue(input, proto.type(), elementType));
                    }
                    return map;
                }
                default:
                    // A plain field holds one value with no count.
                    return readValue(input, proto.type(), elementType);
            }
        }

        void write(Object value, ByteArrayOutputStream out) {
            switch (proto.label()) {
                case ARRAY: {
                    Object[] array = (Object[]) value;
                    for (int i = 0; i < proto.size(); i++) {
                        // Pads with unset values or truncates to proto.size(): with size 4, a
                        // 2-element Integer array writes its 2 values then 2 zero values, and a
                        // 6-element one writes only its first 4.
                        writeValue(out, proto.type(), elementType,
                                array != null && i < array.length ? array[i] : null);
                    }
                    break;
                }
                case REPEATED: {
                    // A null list is written as count 0, which reads back as an empty list, not
                    // null.
                    List<?> list = value == null ? Collections.emptyList() : (List<?>) value;
                    writeFixed(out, list.size(), 4);
                    for (Object element : list) {
                        writeValue(out, proto.type(), elementType, element);
                    }
                    break;
                }
                case MAP: {
                    Map<?, ?> map = value == null ? Collections.emptyMap() : (Map<?, ?>) value;
                    writeFixed(out, map.size(), 4);
                    for (Map.Entry<?, ?> entry : map.entrySet()) {
                        writeValue(out, proto.keyType(), keyType, entry.getKey());
                        writeValue(out, proto.type(), elementType, entry.getValue());
                    }
                    break;
                }
                default:
                    writeValue(out, proto.type(), elementType, value);
            }
        }
    }

    private static int readCount(ByteInput input) throws IOException {
        // The count is read signed, so a count of 2^31 or more arrives negative and is rejected.
        int count = input.readFixed32();
        if (count < 0) {
            throw new IOException("Negative count: " + count);
        }
        return count;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object readValue(ByteInput input, Datatype type, Class<?> javaType) throws IOException {
        switch (type) {
            case CHAR:
                // A Character field gets the byte as a char from 0 to 255, so 0xE9 becomes U+00E9;
                // any other type takes readFixed8Unsigned's value.
                return javaType == Character.class ? (Object) (char) (input.readFixed8() & 0xFF) : input.readFixed8Unsigned();
            case INT8:
                return input.readFixed8();
            case UINT8:
                return input.readFixed8Unsigned();
            case INT16:
                return input.readFixed16();
            case UINT16:
                return input.readFixed16Unsigned();
            case INT:
            case INT32:
                return input.readFixed32();
            case UINT32:
                return input.readFixed32Unsigned();
            case INT64:
                return input.readFixed64();
            case UINT64:
                // A Long field takes the raw 64 bits as signed, so an all-ones value reads as -1;
                // other field types use readFixed64Unsigned.
                return javaType == Long.class ? (Object) input.readFixed64() : input.readFixed64Unsigned();
            case STRING:
                return input.readString();
            case BYTES:
                return input.readBytes();
            default:
                // Every other Datatype is a nested message, read with the adapter of the field's
                // element class.
                return wire.messageAdapter((Class) javaType).read(input);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void writeValue(ByteArrayOutputStream out, Datatype type, Class<?> javaType, Object value) {
        switch (type) {
            case CHAR:
                // A Character is written as its char code, of which only the low byte is kept.
                writeFixed(out, value instanceof Character ? (Character) value : number(value), 1);
                break;
            case INT8:
            case UINT8:
                // Signed and unsigned types write the same low bytes; a value too wide is cut, so
                // 300 (0x12C) in INT8 becomes 0x2C, 44.
                writeFixed(out, number(value), 1);
                break;
            case INT16:
            case UINT16:
                writeFixed(out, number(value), 2);
                break;
            case INT:
            case INT32:
            case UINT32:
                writeFixed(out, number(value), 4);
                break;
            case INT64:
            case UINT64:
                writeFixed(out, number(value), 8);
                break;
            case STRING:
                if (value != null) {
                    // A null string writes only the NUL terminator, the same bytes as an empty
                    // string.
                    byte[] bytes = ((String) value).getBytes(UTF_8);
                    out.write(bytes, 0, bytes.length);
                }
                out.write(0);
                break;
            case BYTES: {
                // Null bytes write a length of 0; 3 bytes write 03 00 00 00 and then the 3 bytes.
                byte[] bytes = value == null ? new byte[0] : ((ByteString) value).toByteArray();
                writeFixed(out, bytes.length, 4);
                out.write(bytes, 0, bytes.length);
                break;
            }
            default:
                // A null nested message reaches write(null, out) and becomes all-unset fields of
                // that type.
                wire.messageAdapter((Class) javaType).write((Message) value, out);
        }
    }

    private static long number(Object value) {
        // longValue keeps the low 64 bits, so a BigInteger up to 2^64-1 writes as its unsigned 8
        // bytes; null gives 0 and any non-Number value throws ClassCastException.
        if (value instanceof BigInteger) {
            return ((BigInteger) value).longValue();
        }
        return value == null ? 0 : ((Number) value).longValue();
    }

    private static void writeFixed(ByteArrayOutputStream out, long value, int width) {
        for (int i = 0; i < width; i++) {
            // Little-endian, low byte first: 0x01020304 at width 4 writes 04 03 02 01, and -1 at
            // width 2 writes FF FF.
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
