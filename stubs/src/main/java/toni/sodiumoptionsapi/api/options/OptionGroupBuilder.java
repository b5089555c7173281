// Stand-in for the Sodium Options API's option group builder.
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.List;

public final class OptionGroupBuilder {
    final List<OptionBuilder<?>> options = new ArrayList<>();

    public OptionGroupBuilder addOption(OptionBuilder<?> option) {
        options.add(option);
        return this;
    }
}
