/*
 * Marks a message field at runtime with its tag and encoding details; unset attributes default to
 * MESSAGE for both type and key type, a REQUIRED label and size 0.
 */
package com.ixtefen.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for mark field.
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface ProtoField {

    int tag();

    Datatype type() default Datatype.MESSAGE;

    Datatype keyType() default Datatype.MESSAGE;

    Label label() default Label.REQUIRED;

    int size() default 0;
}
