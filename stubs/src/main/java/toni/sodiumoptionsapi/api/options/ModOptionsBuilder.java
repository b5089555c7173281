// Stand-in for the Sodium Options API's per-mod builder: keeps the pages (the screen's looks are not kept).
package toni.sodiumoptionsapi.api.options;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class ModOptionsBuilder {
    private final List<OptionPageBuilder> pages = new ArrayList<>();

    public ModOptionsBuilder setName(String name) {
        return this;
    }

    public ModOptionsBuilder setNonTintedIcon(Identifier icon) {
        return this;
    }

    public ModOptionsBuilder setColorTheme(int colorTheme) {
        return this;
    }

    public ModOptionsBuilder addPage(OptionPageBuilder page) {
        pages.add(page);
        return this;
    }

    public OptionPageBuilder createOptionPage(Identifier id) {
        return new OptionPageBuilder();
    }

    public OptionGroupBuilder createOptionGroup(Identifier id) {
        return new OptionGroupBuilder();
    }

    public <E extends Enum<E>> EnumOptionBuilder<E> createEnumOption(Identifier id, Class<E> type) {
        return new EnumOptionBuilder<>(id);
    }

    public BooleanOptionBuilder createBooleanOption(Identifier id) {
        return new BooleanOptionBuilder(id);
    }

    /** The options screen's side: the option with this id on one of the pages, or null. */
    @SuppressWarnings("unchecked")
    public <T> OptionBuilder<T> option(Identifier id) {
        return (OptionBuilder<T>) pages.stream().flatMap(page -> page.groups.stream())
                .flatMap(group -> group.options.stream())
                .filter(option -> option.id.equals(id)).findFirst().orElse(null);
    }
}
