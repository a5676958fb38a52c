// Stand-in for the host GL library's EGL configuration choice.
package unnamed;

public class GlConfig {
}
