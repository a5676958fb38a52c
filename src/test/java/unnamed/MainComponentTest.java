package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The main component wires its whole graph on the host's parent component and hands out what it provides. */
public class MainComponentTest {

    @Test
    public void builtOnTheParentComponentItGivesTheGraphsObjectOnce() {
        MainComponent component = new MainComponent(new ParentComponent(new RootComponent()), new jtp());

        dww provided = component.a();

        assertNotNull(provided);
        assertSame(provided, component.a());
        assertSame(provided, ((ComponentBase) component).a());
        // The delegate a, handed out empty while the graph is built, has its target: an empty one throws.
        component.a.get();
    }
}
