// Stand-in for the Sodium Options API's option builder; set is the screen's side of a change.
package toni.sodiumoptionsapi.api.options;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class OptionBuilder<T> {
    final Identifier id;
    private Component name;
    private T defaultValue;
    private Consumer<T> setter;
    private Supplier<T> getter;
    private Runnable storageHandler;

    OptionBuilder(Identifier id) {
        this.id = id;
    }

    public OptionBuilder<T> setName(Component name) {
        this.name = name;
        return this;
    }

    public OptionBuilder<T> setTooltip(Component tooltip) {
        return this;
    }

    public OptionBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public OptionBuilder<T> setBinding(Consumer<T> setter, Supplier<T> getter) {
        this.setter = setter;
        this.getter = getter;
        return this;
    }

    public OptionBuilder<T> setStorageHandler(Runnable storageHandler) {
        this.storageHandler = storageHandler;
        return this;
    }

    public T get() {
        return getter.get();
    }

    /** As the screen applies a change: the binding's setter, then the storage handler. */
    public void set(T value) {
        setter.accept(value);
        storageHandler.run();
    }
}
