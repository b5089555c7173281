/*
 * Gives the light that an object of one type gives off.
 */
package toni.sodiumdynamiclights.api;

@FunctionalInterface
public interface DynamicLightHandler<T> {
    int getLuminance(T lightSource);
}
