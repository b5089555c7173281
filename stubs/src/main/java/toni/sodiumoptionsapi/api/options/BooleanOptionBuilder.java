// Stand-in for the Sodium Options API's on/off option builder.
package toni.sodiumoptionsapi.api.options;

import net.minecraft.resources.Identifier;

public final class BooleanOptionBuilder extends OptionBuilder<Boolean> {
    BooleanOptionBuilder(Identifier id) {
        super(id);
    }
}
