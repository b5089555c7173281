// Stand-in for the Sodium Options API's option builder over an enum's values.
package toni.sodiumoptionsapi.api.options;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class EnumOptionBuilder<E extends Enum<E>> extends OptionBuilder<E> {
    EnumOptionBuilder(Identifier id) {
        super(id);
    }

    @Override
    public EnumOptionBuilder<E> setName(Component name) {
        super.setName(name);
        return this;
    }

    @Override
    public EnumOptionBuilder<E> setTooltip(Component tooltip) {
        super.setTooltip(tooltip);
        return this;
    }

    /**
     * The provider is dropped, unlike the API, which labels each value with it.
     */
    public EnumOptionBuilder<E> setElementNameProvider(Function<E, Component> elementNameProvider) {
        return this;
    }
}
