// Stand-in for the Sodium Options API's page builder.
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class OptionPageBuilder {
    final List<OptionGroupBuilder> groups = new ArrayList<>();

    /**
     * The name is dropped, unlike the API, which titles the page.
     */
    public OptionPageBuilder setName(Component name) {
        return this;
    }

    public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) {
        groups.add(group);
        return this;
    }
}
