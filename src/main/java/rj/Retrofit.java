package rj;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The built retrofit2.Retrofit with the two members that the API definition reads and Retrofit
 * keeps package-private.
 */
public final class Retrofit {
    public final retrofit2.Retrofit retrofit;
    public final boolean validateEagerly;

    public Retrofit(retrofit2.Retrofit retrofit, boolean validateEagerly) {
        this.retrofit = retrofit;
        this.validateEagerly = validateEagerly;
    }

    /**
     * Parses the method's annotations into Retrofit's cached service method; a bad declaration
     * throws here.
     */
    public Object loadServiceMethod(Method method) {
        try {
            // loadServiceMethod is package-private in retrofit2.Retrofit, so it is found and
            // opened by reflection.
            Method load = retrofit2.Retrofit.class.getDeclaredMethod("loadServiceMethod", Method.class);
            load.setAccessible(true);
            return load.invoke(retrofit, method);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so a bad declaration surfaces as the exception
            // Retrofit threw.
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            // A failed lookup or access becomes an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
