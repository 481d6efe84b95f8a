/*
 * Builds a ULC table whose popup menu holds fixed maintenance commands, each with a keyboard
 * accelerator. Each command forwards to the MaintenanceTableControllerAdapter and passes any
 * Throwable to UIUtils.handleException. setAdapter supplies that adapter, restores the saved
 * column and table layout, initializes the table and adds the adapter's custom user actions to the
 * same menu. Read-only mode enables or disables the editing items by name. Custom actions run
 * through the CustomActionManager with the selected primary keys, and doDispose saves the layouts.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.CustomActionListener;
import com.mg.framework.api.ui.widget.MaintenanceTable;
import com.mg.framework.service.CustomActionManagerLocator;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.CustomActionExecutionContextImpl;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.MaintenanceTableControllerAdapter;
import com.mg.framework.support.ui.widget.MaintenanceTableModel;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCPopupMenu;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.KeyStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;

public class MaintenanceTableImpl extends AbstractTable implements MaintenanceTable {

  /**
   * Assigned only in setAdapter. The menu listeners read it when an action fires, so an action
   * before setAdapter throws NullPointerException, which reaches UIUtils.handleException.
   */
  private MaintenanceTableControllerAdapter tableAdapter;

  /**
   * Starts false to match the menu items, which are enabled when created.
   */
  private boolean isReadOnly = false;
  /**
   * Created on first use and shared by every custom action run from this table.
   */
  protected CustomActionListener customActionListener = null;


  public MaintenanceTableImpl() {
    delegate = new ULCTable();
    // With AUTO_RESIZE_OFF the columns keep their own widths instead of being squeezed to fit the
    // 100 by 100 viewport.
    delegate.setPreferredScrollableViewportSize(new Dimension(100, 100));
    delegate.setAutoResizeMode(ULCTable.AUTO_RESIZE_OFF);
    ULCPopupMenu tableMenu = new ULCPopupMenu();
    Messages message = Messages.getInstance();

    ULCMenuItem menuItem;
    menuItem = new ULCMenuItem(message.getMessage("AddButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/addbuttonicon.png"));
    // doSetReadOnly finds the editing items by these names, so renaming one breaks read-only
    // toggling.
    menuItem.setName("addMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.add();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("EditButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/editbuttonicon.png"));
    menuItem.setName("editMenuItem");
    // F2 edits, while Ctrl+F2 below opens the row for viewing.
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.edit();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("EraseButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/erasebuttonicon.png"));
    menuItem.setName("eraseMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.erase();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("ViewButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/viewbuttonicon.png"));
    menuItem.setName("viewMenuItem");
    // View stays enabled in read-only mode because its name is not in the list in doSetReadOnly.
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.view();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("CloneButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/clonebuttonicon.png"));
    menuItem.setName("cloneMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // Passes false for a plain clone; the deep clone item below passes true and uses
          // Shift+F4.
          tableAdapter.clone(false);
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("DeepCloneButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/deepclonebuttonicon.png"));
    menuItem.setName("deepCloneMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.SHIFT_MASK));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.clone(true);
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    // The separators split the menu into row commands, table commands and printing.
    tableMenu.addSeparator();

    menuItem = new ULCMenuItem(message.getMessage("RefreshButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/refreshbuttonicon.png"));
    menuItem.setName("refreshMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.refresh();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("RestrictionButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/restbuttonicon.png"));
    menuItem.setName("restrictionMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.setRestriction();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    menuItem = new ULCMenuItem(message.getMessage("SetupTableButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/setuptablebuttonicon.png"));
    menuItem.setName("setupTableMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.setup();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    tableMenu.addSeparator();

    menuItem = new ULCMenuItem(message.getMessage("PrintButton"),
                               ULCUtils.loadIcon("com/mg/framework/resources/printbuttonicon.png"));
    menuItem.setName("printMenuItem");
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
    menuItem.addActionListener(new IActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tableAdapter.print();
        }
        catch (Throwable t) {
          UIUtils.handleException(t);
        }
      }
    });
    tableMenu.add(menuItem);

    // The menu must be attached here, since doSetReadOnly reads it back from the delegate.
    delegate.setComponentPopupMenu(tableMenu);
    ULCUtils.workaroundSunBug4107667(delegate);
  }


  protected boolean doGetReadOnly() {
    return isReadOnly;
  }

  protected void doSetReadOnly(boolean readonly) {
    // Skips the walk when the state is unchanged. setReadOnly(true) disables add, edit, erase,
    // clone and deep clone, and leaves view, refresh, restriction, setup, print and any custom
    // items enabled.
    if (readonly != isReadOnly) {
      ULCPopupMenu popupMenu = delegate.getComponentPopupMenu();
      for (ULCComponent component : popupMenu.getComponents()) {
        String name = component.getName();

        if ("addMenuItem".equals(name) || "editMenuItem".equals(name) || "eraseMenuItem".equals(name) || "cloneMenuItem".equals(name) || "deepCloneMenuItem".equals(name)) {
          component.setEnabled(!readonly);
        }
      }

      isReadOnly = readonly;
    }
  }

  protected void doDispose() {
    // The layouts are saved after the superclass dispose. tableAdapter must already be set, and
    // its model must be a MaintenanceTableModel or the cast throws.
    super.doDispose();
    ULCUtils.saveTableColumnLayout(view, delegate, (MaintenanceTableModel)tableAdapter.getModel());
    ULCUtils.saveTableLayout(view, delegate);
  }

  protected CustomActionListener getCustomActionListener() {
    if (customActionListener == null) {
      // Abort is ignored; completion refreshes the table only when the action asks for it.
      customActionListener = new CustomActionListener() {
        public void aborted() {
          //do nothing
        }

        public void completed(boolean with_refresh) {
          if (with_refresh) {
            tableAdapter.refresh();
          }
        }
      };
    }
    return customActionListener;
  }

  /**
   * Runs the custom user action named by the menu item's action command against the adapter given
   * at construction.
   */
  private class CustomUserActionListener implements IActionListener {
    private MaintenanceTableControllerAdapter table;

    private CustomUserActionListener(MaintenanceTableControllerAdapter table) {
      this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
      try {
        // Stays null when the model is not a MaintenanceTableModel, so the action then runs with
        // no selected keys.
        Serializable[] selectedIdentifiers = null;
        if (table.getModel() instanceof MaintenanceTableModel) {
          selectedIdentifiers = ((MaintenanceTableModel)table.getModel()).getSelectedPrimaryKeys();
        }

        // Pairs the item's action command and the adapter's service with the selected keys and the
        // shared listener, so completion can refresh this table.
        CustomActionExecutionContextImpl context = new CustomActionExecutionContextImpl(
          e.getActionCommand(),
          table.getService(),
          selectedIdentifiers,
          getCustomActionListener());

        CustomActionManagerLocator.locate().executeAction(context);
      }
      catch (Throwable t) {
        UIUtils.handleException(t);
      }
    }
  }

  /**
   * The adapter must be a MaintenanceTableControllerAdapter whose model is a
   * MaintenanceTableModel. The column layout is restored before initTable and the table layout
   * last, after the custom actions are added to the popup menu.
   */
  public void setAdapter(Object adapter) {
    tableAdapter = (MaintenanceTableControllerAdapter)adapter;
    ULCUtils.restoreTableColumnLayout(view, delegate, (MaintenanceTableModel)tableAdapter.getModel());
    initTable(tableAdapter);
    ULCUtils.setupPopupMenuCustomAction(delegate, tableAdapter.getCustomUserActions(), new CustomUserActionListener(tableAdapter));
    ULCUtils.restoreTableLayout(view, delegate);
  }
}
