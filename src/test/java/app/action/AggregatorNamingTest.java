/*
 * Checks how LoadingNameCustomizer and SimpleNameFormatter shorten a screen's class name, and how
 * ActionAggregator and PlaceholderAggregator, sharing one SessionContext, open a "Loading" action
 * or reuse the one already open.
 */
package app.action;

import static org.junit.Assert.*;

import app.monitor.SimpleNameFormatter;
import app.net.BaseAction;
import app.net.session.Session;
import app.net.session.SessionContext;
import org.junit.Test;

/** How the aggregators name the user action of a screen load and its placeholder. */
public class AggregatorNamingTest {

    static final String INTRO = "com.bravimex.bodykeykorea.ui.intro.IntroActivity";

    @Test
    public void screenNamesLoseTheirPackage() {
        // Only the part after the last dot is kept; the customizer then prefixes "Loading ", while
        // the formatter adds nothing.
        assertEquals("Loading IntroActivity", new LoadingNameCustomizer().customize(INTRO));
        assertEquals("Loading Intro", new LoadingNameCustomizer().customize("Intro"));
        assertEquals("IntroActivity", new SimpleNameFormatter().customize(INTRO));
        assertEquals("Intro", new SimpleNameFormatter().customize("Intro"));
        // A name ending in a dot has nothing after its last dot, so the formatter returns an empty
        // string.
        assertEquals("", new SimpleNameFormatter().customize("a.b."));
    }

    /** A load with no open action opens "Loading <screen>"; one while it is open joins it; both aggregators name alike. */
    @Test
    public void aLoadOpensALoadingActionOrJoinsTheOpenOne() {
        SessionContext context = new SessionContext(new Session(1));
        ActionAggregator actions = new ActionAggregator(new LoadingNameCustomizer());
        AutoUserAction first = (AutoUserAction) actions.determineUserAction(INTRO, context);
        assertEquals("Loading IntroActivity", first.action.getName());
        assertSame(first.action, context.currentAction);
        // A second load while the first action is open gets that same action back, still named
        // after the first screen.
        assertSame(first.action, ((AutoUserAction) actions.determineUserAction("x.LoginActivity", context)).action);

        // Once closed, the action sits among the session's events, and the placeholder aggregator
        // then opens a new action for the next screen.
        first.action.close(false);
        assertTrue(context.session.getEvents().contains(first.action));
        PlaceholderAggregator placeholders = new PlaceholderAggregator(new LoadingNameCustomizer());
        BaseAction next = ((AutoUserAction) placeholders.determineUserAction("x.LoginActivity", context)).action;
        assertEquals("Loading LoginActivity", next.getName());
        assertSame(next, context.getOpenAction());
    }
}
