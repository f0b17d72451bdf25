// Stand-in for Fabric Loader's annotation that marks environment-only classes.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
