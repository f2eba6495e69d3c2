package rx.b;

import rx.functions.Func1;

/**
 * Stand-in for RxJava 1's {@code rx.functions.Func1} under its obfuscated name {@code rx.b.f}
 * (method {@code a} = {@code call}): a Func1 that hands {@code call} on to {@code a}, so it goes
 * into the served Observable operators.
 */
public interface f<T, R> extends Func1<T, R> {
    R a(T t);

    @Override
    default R call(T t) {
        return a(t);
    }
}
