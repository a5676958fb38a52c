// Stand-in for the host's check that a package is a configured social app.
package unnamed;

import java.util.function.Predicate;

public final class SocialPackageMatcher implements Predicate<Object> {

    private final SocialShareSettings settings;

    public SocialPackageMatcher(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean test(Object packageName) {
        return settings.socialApps.containsKey(packageName);
    }
}
