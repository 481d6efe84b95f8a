/*
 * Tests for combo menu bars, popup menus with custom actions, dialogs and internal frames, each
 * built from XML through the fixture. The assertions inspect the ULC delegates directly and check
 * both the handler names the view recorded and the window bounds stored in the profile. Window
 * tests first put the owner, desktop or task bar pane into the application context, because
 * building and showing the windows depends on them.
 */
package com.mg.framework.support.ui.widget.ulc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mg.framework.api.ui.CustomActionDescriptor;
import com.mg.framework.api.ui.widget.Button;
import com.mg.framework.api.ui.widget.CheckBoxMenuItem;
import com.mg.framework.api.ui.widget.ComboMenuBar;
import com.mg.framework.api.ui.widget.Dialog;
import com.mg.framework.api.ui.widget.InternalFrame;
import com.mg.framework.api.ui.widget.Menu;
import com.mg.framework.api.ui.widget.MenuItem;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.combomenu.application.ULCComboMenuBar;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCInternalFrame;
import com.ulcjava.base.application.ULCMenu;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCRootPane;
import com.ulcjava.base.application.ULCToolBar;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.InternalFrameEvent;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.application.util.KeyStroke;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MenuWindowTest extends FormFixture {

    /**
     * Caption is the upper-cased name, so "print" is shown as "PRINT". Tooltip and icon are null,
     * and there is never a separator after the item.
     */
    private static CustomActionDescriptor action(final String name, final String key, final boolean popup, final boolean separatorBefore) {
        return new CustomActionDescriptor() {
            public String getName() { return name; }
            public String getCaption() { return name.toUpperCase(); }
            public String getToolTip() { return null; }
            public String getIcon() { return null; }
            public String getKeyStroke() { return key; }
            public boolean isPopupMenu() { return popup; }
            public boolean isSeparatorBefore() { return separatorBefore; }
            public boolean isSeparatorAfter() { return false; }
        };
    }

    /**
     * The profile key depends on the screen size, e.g. a 1024x768 screen gives
     * "NormPos(1024x768)". The stored value has the form "x,y,width,height".
     */
    private String savedBounds() {
        return profile.getProperty("NormPos(" + ClientContext.getScreenWidth() + "x" + ClientContext.getScreenHeight() + ")");
    }

    /**
     * Formats a window's bounds in the same "x,y,width,height" form as the profile value, so the
     * two can be compared as strings.
     */
    private static String bounds(Object window) {
        ULCRootPane pane = (ULCRootPane) window;
        return pane.getX() + "," + pane.getY() + "," + pane.getWidth() + "," + pane.getHeight();
    }

    @Test
    public void comboMenuBarItemsReachTheViewHandlers() throws Exception {
        // The '%' prefix makes the text a message key, which is why the menu text is compared with
        // Messages. The bar holds four entries: open, bold, the separator and the More submenu.
        ComboMenuBar bar = (ComboMenuBar) build("<jfd:comboMenuBar name='bar' text='%OkButton'><jfd:menuItem id='open' text='Open' actionListener='onOpen'/>"
                + "<jfd:menuItem id='bold' text='Bold' toggle='checkBox' actionListener='onBold'/><jfd:separator/>"
                + "<jfd:menu id='more' text='More'><jfd:menuItem id='deep' text='Deep' actionListener='onDeep'/></jfd:menu></jfd:comboMenuBar>").get("bar");
        ULCMenu menu = ((ULCComboMenuBar) bar.getDelegate()).getMenu();
        assertEquals(Messages.getInstance().getMessage("OkButton"), menu.getText());
        assertEquals(4, menu.getMenuComponentCount());
        ((ULCMenuItem) bar.getMenuItem("open").getDelegate()).doClick();
        CheckBoxMenuItem bold = (CheckBoxMenuItem) bar.getMenuItem("bold");
        // Selecting twice must record the onBold handler only once: the handled list below
        // contains no second onBold, and no click is ever made on bold.
        bold.setSelected(true);
        bold.setSelected(true);
        assertTrue(bold.isSelected());
        ((ULCMenuItem) ((Menu) bar.getMenuItem("more")).getMenuItem("deep").getDelegate()).doClick();
        // An unknown id yields null instead of throwing.
        assertNull(bar.getMenuItem("none"));
        assertEquals(Arrays.asList("onOpen", "onBold", "onDeep"), view.getHandled());
        MenuItem open = bar.getMenuItem("open");
        // Read-only is carried out by disabling the ULC item.
        open.setReadOnly(true);
        assertFalse(((ULCComponent) open.getDelegate()).isEnabled());
        // Disabling the bar must also disable the ULC menu it wraps.
        bar.setEnabled(false);
        assertFalse(menu.isEnabled());
    }

    @Test
    public void popupMenuGetsCustomActionsWithTheirKeys() throws Exception {
        ULCComponent field = ulc(build("<jfd:textField name='grid'><jfd:popupMenu><jfd:menuItem id='copy' text='Copy' actionListener='onCopy'/>"
                + "</jfd:popupMenu></jfd:textField>").get("grid"));
        // A new PopupMenuImpl that wraps an existing popup must find the items already in it.
        assertSame(field.getComponentPopupMenu().getComponents()[0], new PopupMenuImpl(field.getComponentPopupMenu()).getMenuItem("copy").getDelegate());
        final List<String> commands = new ArrayList<String>();
        IActionListener listener = new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                commands.add(event.getActionCommand());
            }
        };
        // An empty descriptor array leaves the popup with only the copy item.
        ULCUtils.setupPopupMenuCustomAction(field, new CustomActionDescriptor[0], listener);
        assertEquals(1, field.getComponentPopupMenu().getComponents().length);
        // print is a popup action with a separator before it, hidden is not a popup action, and
        // mail has no key stroke. Between them they cover each branch.
        ULCUtils.setupPopupMenuCustomAction(field, new CustomActionDescriptor[] {action("print", "ctrl P", true, true),
            action("hidden", "ctrl H", false, false), action("mail", null, true, false)}, listener);
        ULCComponent[] items = field.getComponentPopupMenu().getComponents();
        assertEquals(3, items.length);
        ULCMenu custom = (ULCMenu) items[2];
        // The custom submenu's name is the field name followed by "customUserActionMenu".
        assertEquals("gridcustomUserActionMenu", custom.getName());
        assertEquals(Messages.getInstance().getMessage("CustomActionMenuText"), custom.getText());
        ULCComponent[] actions = custom.getMenuComponents();
        assertEquals(3, actions.length);
        assertEquals("PRINT", ((ULCMenuItem) actions[1]).getText());
        ((ULCMenuItem) actions[2]).doClick();
        field.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl P")).actionPerformed(new ActionEvent(field, null, 0));
        // Actions that are not popup actions get no key binding.
        assertNull(field.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl H")));
        // Once its menu item is disabled, the ctrl P binding must not fire. The expected list
        // therefore ends with a single "print".
        actions[1].setEnabled(false);
        field.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl P")).actionPerformed(new ActionEvent(field, null, 0));
        assertEquals(Arrays.asList("mail", "print"), commands);
    }

    @Test
    public void popupMenuSkipsOnlyTheItemItCannotBuild() throws Exception {
        // A radio button toggle cannot be built inside a popup. Only that item is dropped, and the
        // others keep their order.
        ULCComponent field = ulc(build("<jfd:textField name='f'><jfd:popupMenu><jfd:menuItem id='one' text='One'/>"
                + "<jfd:menuItem id='two' text='Two' toggle='radioButton'/><jfd:menuItem id='three' text='Three'/></jfd:popupMenu></jfd:textField>").get("f"));
        ULCComponent[] items = field.getComponentPopupMenu().getComponents();
        assertEquals(Arrays.asList("one", "three"), Arrays.asList(items[0].getName(), items[1].getName()));
        assertEquals(2, items.length);
    }

    @Test
    public void dialogOpensClosesAndKeepsItsBoundsInTheProfile() throws Exception {
        // Dialogs are built against the owner pane held in the application context, so it must be
        // set before build.
        ULCUtils.setApplicationContextValue(ULCUtils.OWNER_PANE, new ULCWindow());
        String xml = "<jfd:dialog name='dlg' width='400' height='300'/>";
        Dialog dialog = (Dialog) build(xml).get("dlg");
        Button ok = (Button) build("<jfd:button name='ok'/>").get("ok");
        dialog.add(ok);
        dialog.setDefaultButton(ok);
        assertSame(ok, dialog.getDefaultButton());
        ULCDialog window = (ULCDialog) dialog.getDelegate();
        // Until a saved position exists, the bounds come only from the XML width and height.
        assertEquals("0,0,400,300", bounds(window));
        dialog.show();
        assertTrue(window.isVisible());
        // A window close event goes to the view's close handler and does not hide the window
        // directly.
        window.getWindowListeners()[0].windowClosing(new WindowEvent(window));
        assertEquals(Arrays.asList("close"), view.getHandled());
        window.setBounds(10, 20, 500, 350);
        // The second close must be harmless. Closing hides the window, removes its content and
        // saves its bounds to the profile.
        dialog.close();
        dialog.close();
        assertFalse(window.isVisible());
        assertEquals(0, window.getComponents().length);
        assertEquals("10,20,500,350", savedBounds());
        // Building the same XML again reuses the same ULCDialog without adding a second window
        // listener. Its position comes from the profile at once, while its saved size of 500x350
        // is applied only on show.
        Dialog again = (Dialog) build(xml).get("dlg");
        assertSame(window, again.getDelegate());
        assertEquals(1, window.getWindowListeners().length);
        assertEquals("10,20,400,300", bounds(window));
        again.show();
        assertEquals("10,20,500,350", bounds(window));
    }

    @Test
    public void internalFrameShowsInTheTaskBarAndKeepsItsBounds() throws Exception {
        ULCDesktopPane desktop = new ULCDesktopPane();
        ULCToolBar taskBar = new ULCToolBar();
        ULCUtils.setApplicationContextValue(ULCUtils.DESKTOP_PANE, desktop);
        ULCUtils.setApplicationContextValue(ULCUtils.TASKBAR_PANE, taskBar);
        String xml = "<jfd:internalFrame name='frame' width='640'/>";
        InternalFrame frame = (InternalFrame) build(xml).get("frame");
        ULCInternalFrame window = (ULCInternalFrame) frame.getDelegate();
        // Without a height attribute, the frame takes the framework's preferred window height.
        assertEquals("0,0,640," + ULCUtils.getPreferredWindowHeight(), bounds(window));
        frame.setTitle("Orders");
        frame.show();
        assertSame(desktop, window.getParent());
        assertTrue(window.isVisible());
        // Showing the frame adds a task bar button with the frame's title, and clicking it
        // de-iconifies the frame.
        ULCButton task = (ULCButton) taskBar.getComponents()[0];
        assertEquals("Orders", task.getText());
        window.setIcon(true);
        task.doClick();
        assertFalse(window.isIcon());
        // As with the dialog, a closing event goes to the view's close handler.
        window.getInternalFrameListeners()[0].internalFrameClosing(new InternalFrameEvent(window));
        assertEquals(Arrays.asList("close"), view.getHandled());
        window.setBounds(5, 6, 700, 500);
        // Closing removes the frame from the desktop and its button from the task bar, and saves
        // its bounds.
        frame.close();
        assertFalse(window.isVisible());
        assertNull(window.getParent());
        assertEquals(0, taskBar.getComponents().length);
        assertEquals("5,6,700,500", savedBounds());
        InternalFrame again = (InternalFrame) build(xml).get("frame");
        again.show();
        // The new frame's bounds are restored from the profile on show.
        assertEquals("5,6,700,500", bounds(again.getDelegate()));
    }
}
