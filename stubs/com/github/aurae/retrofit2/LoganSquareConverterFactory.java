/*
 * Stands in for com.github.aurae.retrofit2.LoganSquareConverterFactory (aurae's
 * retrofit-logansquare converter), which Maven Central does not serve. Like it, it converts the
 * bodies of the types that LoganSquare has mappers for (a class, a List of one, or a Map from
 * String to one) and leaves every other type to the next converter.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A Retrofit converter factory that reads and writes JSON with LoganSquare.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    public LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> listItem = itemClass(type, List.class);
        final Class<?> mapValue = itemClass(type, Map.class);
        if (type instanceof Class && LoganSquare.supports((Class<?>) type)) {
            final Class<?> cls = (Class<?>) type;
            return body -> parse(body, in -> LoganSquare.parse(in, cls));
        } else if (listItem != null) {
            return body -> parse(body, in -> LoganSquare.parseList(in, listItem));
        } else if (mapValue != null) {
            return body -> parse(body, in -> LoganSquare.parseMap(in, mapValue));
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final Class<?> listItem = itemClass(type, List.class);
        final Class<?> mapValue = itemClass(type, Map.class);
        if (type instanceof Class && LoganSquare.supports((Class<?>) type)) {
            return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
        } else if (listItem != null) {
            return value -> RequestBody.create(MEDIA_TYPE, serializeList((List<?>) value, listItem));
        } else if (mapValue != null) {
            return value -> RequestBody.create(MEDIA_TYPE, serializeMap((Map<?, ?>) value, mapValue));
        }
        return null;
    }

    /**
     * The class of a List's items or a Map's values, when the type is such a List or a Map from
     * String and LoganSquare has a mapper for that class; null otherwise.
     */
    private static Class<?> itemClass(Type type, Class<?> container) {
        if (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != container) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        if (container == Map.class && arguments[0] != String.class) {
            return null;
        }
        Type item = arguments[arguments.length - 1];
        return item instanceof Class && LoganSquare.supports((Class<?>) item) ? (Class<?>) item : null;
    }

    @SuppressWarnings("unchecked")
    private static <E> String serializeList(List<?> list, Class<E> itemClass) throws IOException {
        return LoganSquare.serialize((List<E>) list, itemClass);
    }

    @SuppressWarnings("unchecked")
    private static <E> String serializeMap(Map<?, ?> map, Class<E> valueClass) throws IOException {
        return LoganSquare.serialize((Map<String, E>) map, valueClass);
    }

    private interface Parser {
        Object parse(InputStream in) throws IOException;
    }

    private static Object parse(ResponseBody body, Parser parser) throws IOException {
        try (InputStream in = body.byteStream()) {
            return parser.parse(in);
        } finally {
            body.close();
        }
    }
}
