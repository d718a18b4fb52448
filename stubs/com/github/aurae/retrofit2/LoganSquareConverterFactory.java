/*
 * Stand-in for com.github.aurae.retrofit2:converter-logansquare, which Maven Central does not
 * serve: a Retrofit converter factory that reads and writes bodies with LoganSquare. It answers
 * for the types that LoganSquare has a mapper for and leaves the others to the next factory.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final ParameterizedType<Object> jsonType = jsonType(type);
        if (jsonType == null) {
            return null;
        }
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), jsonType);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final ParameterizedType<Object> jsonType = jsonType(type);
        if (jsonType == null) {
            return null;
        }
        return value -> RequestBody.create(JSON, LoganSquare.serialize(value, jsonType));
    }

    /** The LoganSquare type of a Java type, or null when LoganSquare has no mapper for it. */
    @SuppressWarnings("unchecked")
    private static ParameterizedType<Object> jsonType(Type type) {
        try {
            Constructor<?> constructor = Class.forName(ParameterizedType.class.getName() + "$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            ParameterizedType<Object> jsonType = (ParameterizedType<Object>) constructor.newInstance(type);
            return LoganSquare.supports(jsonType) ? jsonType : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
