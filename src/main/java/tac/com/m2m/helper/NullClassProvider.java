/*
 * ClassProvider whose provideClass returns null in every case.
 */
package tac.com.m2m.helper;

public class NullClassProvider implements ClassProvider {
    @Override
    public Class provideClass() {
        return null;
    }
}
