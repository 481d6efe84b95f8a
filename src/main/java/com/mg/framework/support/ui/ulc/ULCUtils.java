/*
 * Connects the framework's UI layer to ULC widgets on the server side. It builds borders, popup
 * menus, F1 help bindings, colors, fonts and table cell renderers from jfd XML elements, and saves
 * and restores dialog, frame and table layouts in the view's UIProfile. Per-application state
 * lives in ULC's ApplicationContext under string keys, and each entry is created on first access:
 * the icon cache, the dialog pool, the widget registry, the task buttons, the admin-message alert
 * and the polling timer. initULCApplication sets up admin-message polling, and
 * finalizeULCApplication detaches it again. The remaining methods map colors, fonts and alignments
 * one to one between the framework types and the ULC types.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.alert.application.JetAlert;
import com.mg.framework.api.Logger;
import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.CustomActionDescriptor;
import com.mg.framework.api.ui.Font;
import com.mg.framework.api.ui.HorizontalAlignment;
import com.mg.framework.api.ui.Icon;
import com.mg.framework.api.ui.UIProfile;
import com.mg.framework.api.ui.VerticalAlignment;
import com.mg.framework.api.ui.View;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.api.ui.widget.MenuItem;
import com.mg.framework.checkboxmenuitem.application.JetCheckBoxMenuItem;
import com.mg.framework.service.AdminMessageQueueHandler;
import com.mg.framework.service.AdminMessageSender;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.widget.MaintenanceTableModel;
import com.mg.framework.support.ui.widget.TableColumnInfo;
import com.mg.framework.support.ui.widget.ulc.CheckBoxMenuItemImpl;
import com.mg.framework.support.ui.widget.ulc.DefaultTableCellRenderer;
import com.mg.framework.support.ui.widget.ulc.MenuImpl;
import com.mg.framework.support.ui.widget.ulc.MenuItemImpl;
import com.mg.framework.support.ui.widget.ulc.SortTableColumnHandler;
import com.mg.framework.support.ui.widget.ulc.SortedTableModel;
import com.mg.framework.utils.CoSUtils;
import com.mg.framework.utils.MiscUtils;
import com.mg.framework.utils.ReflectionUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.StringUtils;
import com.mg.framework.utils.UIProperties;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.BorderFactory;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.ULCAbstractHeader;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCCheckBoxMenuItem;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCInternalFrame;
import com.ulcjava.base.application.ULCMenu;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCPollingTimer;
import com.ulcjava.base.application.ULCPopupMenu;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCToolBar;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.border.ULCAbstractBorder;
import com.ulcjava.base.application.datatype.ULCNumberDataType;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IKeyListener;
import com.ulcjava.base.application.event.IValueChangedListener;
import com.ulcjava.base.application.event.ValueChangedEvent;
import com.ulcjava.base.application.table.ITableCellRenderer;
import com.ulcjava.base.application.table.ULCTableColumn;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.KeyStroke;
import com.ulcjava.base.application.util.ULCIcon;
import com.ulcjava.base.shared.IDefaults;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.border.BevelBorder;

import org.dom4j.Element;

public class ULCUtils {
	//ApplicationContext keys
	public static final String USER_SESSION = "USER_SESSION";
	/**
	 * These panes are only read from the context here, when dialogs, alerts and task frames are
	 * built; the application must store them first.
	 */
	public static final String OWNER_PANE = "OWNER_PANE";
	public static final String DESKTOP_PANE = "DESKTOP_PANE";
	public static final String TASKBAR_PANE = "TASKBAR_PANE";
	public static final int MAXDISPLAY_LENGTH = 60;
	/**
	 * Keys under which the computed preferred window size is cached, so the client's screen height
	 * is read only on first use.
	 */
	private static final String PREFERRED_WINDOW_HEIGHT = "PREFERRED_WINDOW_HEIGHT";
	private static final String PREFERRED_WINDOW_WIDTH = "PREFERRED_WINDOW_WIDTH";
	public static final String ICON_MAP = "SESSION_LOCAL_ICON_MAP";
	/**
	 * Bean property name that setReadOnlyProperty and getReadOnlyProperty resolve by reflection.
	 */
	private static final String EDITABLE_PROPERTY = "Editable";
	private static final String FORM_LAYOUT_NAME = "NormPos";
	private static final String WIDGET_MAP = "SESSION_LOCAL_WIDGET_MAP";
	private static final String ADMIN_MESSAGE_ALERT = "ADMIN_MESSAGE_ALERT";
	private static final String POLLING_TIMER = "POLLING_TIMER";
	private static final String ADMIN_MESSAGE_QUEUE_HANDLER = "ADMIN_MESSAGE_QUEUE_HANDLER";
	/**
	 * Suffixes appended to a table's name to form UIProfile keys; a table named "orders" keeps its
	 * visible columns under "orders.__MG_VISIBLE_COLUMNS".
	 */
	private static final String TABLE_VISIBLE_COLUMNS_SUFFIX = ".__MG_VISIBLE_COLUMNS";
	private static final String TABLE_ASCENDING_COLUMNS_SUFFIX = ".__MG_ASCENDING_COLUMNS";
	private static final String TABLE_SORTED_COLUMNS_SUFFIX = ".__MG_SORTED_COLUMNS";

	private static Logger logger = ServerUtils.getLogger(ULCUtils.class);

	/**
	 * IconFactory - Allows to resolve and prevent repeated access to jars via class loader.
	 */
	private static class IconFactory {
		/**
		 * Returns the cached icon for a resource name and loads it through ServerUtils on the
		 * first request. A name whose resource is not found is never stored, so each later call
		 * tries the load again and again returns null.
		 */
		public static ULCIcon getIcon(final String name) {
			if (StringUtils.stringNullOrEmpty(name)) return null;
			if (!containsIcon(name)){
				URL resource = ServerUtils.loadResource(name);
				if (resource != null){
					putIcon(name, new ULCIcon(resource));
				}
			}
			return getIcons().get(name);
		}
		private static void putIcon(final String name, final ULCIcon icon) {
			getIcons().put(name, icon);
		}
		private static boolean containsIcon(final String name) {
			return getIcons().containsKey(name);
		}
		/**
		 * The cache map is stored in the ApplicationContext under ICON_MAP, so icons are shared
		 * only within one application context; the map is created and stored the first time it is
		 * needed.
		 */
		private static Map<String, ULCIcon> getIcons() {
			Map<String, ULCIcon> icons = (Map<String, ULCIcon>) ApplicationContext.getAttribute(ICON_MAP);
			if (icons == null){
				icons = new HashMap<String, ULCIcon>();
				ApplicationContext.setAttribute(ICON_MAP, icons);
			}
			return icons;
		}
	}

	/**
	 * Discard & reuse {@link ULCDialog}
	 * to prevent performance penalty for {@link ULCDialog} a creation.
	 */
	private static class DialogPool {

		private static final String DIALOG_LIST = "DIALOG_LIST";

		/**
		 * Creates the pool list on first use and keeps it in the ApplicationContext, so each
		 * application context has its own pool.
		 */
		private static List<ULCDialog> getDialogList() {
			List<ULCDialog> list = (List<ULCDialog>) ApplicationContext.getAttribute(DIALOG_LIST);
			if (list == null) {
				list = new ArrayList<ULCDialog>();
				ApplicationContext.setAttribute(DIALOG_LIST, list);
			}
			return list;
		}

		/**
		 * Hands out the oldest returned dialog (index 0) when the pool holds one. Otherwise it
		 * builds a new modal dialog owned by the window stored under OWNER_PANE. A pooled dialog
		 * comes back exactly as it was returned, with its last title, content and bounds.
		 */
		public static ULCDialog receiveDialog() {
			List<ULCDialog> list = getDialogList();
			if (list.size() == 0) {
				ULCDialog result = new ULCDialog((ULCWindow) getApplicationContextValue(OWNER_PANE), true);
				// When the look and feel draws its own window decorations, the native ones are
				// switched off; in both cases the root pane style is set to a plain dialog.
				if (isLookAndFeelSupportsWindowDecorations()) {
					result.setUndecorated(true);
				}
				result.setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
				return result;
			}
			return list.remove(0);
		}

		/**
		 * Only appends to the pool, so a dialog returned twice is held twice and can be handed out
		 * twice.
		 */
		public static void returnDialog(final ULCDialog dialog) {
			getDialogList().add(dialog);
		}
	}

	/**
	 * Timer callback that shows any pending admin message; every Throwable is caught and logged,
	 * so a failure never leaves the timer event.
	 */
	private static class PollingTimerListener implements IActionListener {

		public void actionPerformed(ActionEvent ea) {
			try {
				logger.debug("polling timer action performed");
				showAdminMessage();
			} catch (Throwable e) {
				logger.error("polling timer handler failed", e);
			}
		}
	}

	/**
	 * Stores the current session, then creates an AdminMessageQueueHandler tied to the HTTP
	 * session id. The handler is kept under its key so that getAdminMessage and
	 * finalizeULCApplication can find it later.
	 */
	public static void initULCApplication() {
		setApplicationContextValue(USER_SESSION, ServerUtils.getCurrentSession());

		AdminMessageQueueHandler adminMessageQueueHandler = new AdminMessageQueueHandler(ServletContainerContext.getHttpSession().getId());
		setApplicationContextValue(ADMIN_MESSAGE_QUEUE_HANDLER, adminMessageQueueHandler);

		// A zero or negative interval from CoSUtils turns polling off: no timer is created, and
		// startPolling and stopPolling then do nothing.
		int pollingInterval = CoSUtils.getPollingInterval();
		if (pollingInterval > 0) {
			logger.info("setup polling interval: " + pollingInterval);
			ULCPollingTimer timer = new ULCPollingTimer(pollingInterval, new PollingTimerListener());
			// The timer is stored before it is started, so stopPolling can always reach a running
			// timer; setRepeats(true) makes it fire every interval until it is stopped.
			setApplicationContextValue(POLLING_TIMER, timer);
			timer.setRepeats(true);
			timer.start();
		}
	}

	/**
	 * Removes the queue handler from the AdminMessageSender observers so it receives no more
	 * messages, drops it from the context and stops the polling timer. If initialisation never
	 * ran, both lookups find nothing and only the attribute removal runs.
	 */
	public static void finalizeULCApplication() {
		AdminMessageQueueHandler adminMessageQueueHandler = (AdminMessageQueueHandler) ApplicationContext.getAttribute(ADMIN_MESSAGE_QUEUE_HANDLER);
		if (adminMessageQueueHandler != null) {
			AdminMessageSender.getInstance().deleteObserver(adminMessageQueueHandler);
		}
		ApplicationContext.removeAttribute(ADMIN_MESSAGE_QUEUE_HANDLER);
		stopPolling();
	}

	/**
	 * Returns null when no queue handler is registered, for example before initULCApplication has
	 * run.
	 */
	public static String getAdminMessage() {
		AdminMessageQueueHandler adminMessageQueueHandler = (AdminMessageQueueHandler) getApplicationContextValue(ADMIN_MESSAGE_QUEUE_HANDLER);
		if (adminMessageQueueHandler != null) {
			return adminMessageQueueHandler.getMessage();
		}
		return null;
	}

	/**
	 * Does nothing for a null or empty message. One JetAlert is created on first use and stored,
	 * so later messages replace the text of that same alert instead of opening new ones.
	 */
	public static void showAdminMessage() {
		String adminMessage = getAdminMessage();
		if (!StringUtils.stringNullOrEmpty(adminMessage)) {
			JetAlert alert = (JetAlert) ApplicationContext.getAttribute(ADMIN_MESSAGE_ALERT);

			if (alert == null) {
				alert = new JetAlert((ULCWindow) getApplicationContextValue(OWNER_PANE),
						Messages.getInstance().getMessage("AdminMessageTitle"), adminMessage, "Ok");
				alert.setMessageType(JOptionPane.WARNING_MESSAGE);
				ApplicationContext.setAttribute(ADMIN_MESSAGE_ALERT, alert);
			} else {
				alert.setMessage(adminMessage);
			}

			alert.show();
		}
	}

	/**
	 * Restarts the timer created by initULCApplication; when polling is turned off or was never
	 * set up, there is no timer and nothing happens.
	 */
	public static void startPolling() {
		ULCPollingTimer timer = (ULCPollingTimer) ApplicationContext.getAttribute(POLLING_TIMER);
		if (timer != null) {
			timer.start();
		}
	}

	public static void stopPolling() {
		ULCPollingTimer timer = (ULCPollingTimer) ApplicationContext.getAttribute(POLLING_TIMER);
		if (timer != null) {
			timer.stop();
		}
	}

	public static boolean isLookAndFeelSupportsWindowDecorations() {
		return ClientContext.getLookAndFeelSupportsWindowDecorations();
	}

	/**
	 * Matches any look-and-feel name that contains "Substance" (case-sensitive); a null name gives
	 * false.
	 */
	public static boolean isSubstanceLookAndFeel() {
		String lookAndFeelName = ClientContext.getLookAndFeelName();
		return (lookAndFeelName != null) && (lookAndFeelName.indexOf("Substance") != -1);
	}

	public static Object getApplicationContextValue(final String key) {
		return ApplicationContext.getAttribute(key);
	}

	/**
	 * The class argument only fixes the return type. The cast is unchecked, so a stored value of
	 * another type fails with ClassCastException at the caller's assignment, not here.
	 */
	public static <T> T getApplicationContextValue(Class<T> theClass, final String key) {
		return (T)ApplicationContext.getAttribute(key);
	}

	public static void setApplicationContextValue(final String key, final Object value) {
		ApplicationContext.setAttribute(key, value);
	}

	/**
	 * Visibility and enabled state are tied together: hiding a component also disables it, and
	 * showing it enables it.
	 */
	public static void setComponentVisible(final ULCComponent comp, final boolean isVisible) {
		comp.setVisible(isVisible);
		comp.setEnabled(isVisible);
	}

	public static ULCDialog getDialog(final ULCWindow owner, final String title, final boolean modal) {
		return new ULCDialog(owner, title, modal);
	}

	/**
	 * Looks up the ULC layout constant for an XML attribute word such as "left" or "center_top";
	 * an unknown word gives null.
	 */
	public static Object convertAttributeToULCConstant(final String value) {
		return attributeConstMap.get(value);
	}

	/**
	 * Applies the common jfd features in a fixed order: properties and colors, then border, popup
	 * menu and F1 help. handleBorder and handlePopupMenu remove their child elements from
	 * widgetXML, so this call changes the element passed in.
	 */
	public static void handleCommonUIFeature(final View view, final ULCComponent widget, final Element widgetXML) {
		handleWidgetProperty(widget, widgetXML);
		handleBorder(widget, widgetXML);
		handlePopupMenu(view, widget, widgetXML);
		handleHelpTopic(view, widget, widgetXML);
	}

	/**
	 * Derived from the preferred height and cached. With a screen 1000 pixels high, the height is
	 * round(1000 * 0.47) = 470 and the width is round(470 * 1.63) = 766.
	 */
	public static int getPreferredWindowWidth() {
		Integer value = getApplicationContextValue(Integer.class, PREFERRED_WINDOW_WIDTH);
		if (value == null) {
			value = Math.round(getPreferredWindowHeight() * 1.63f);
			ULCUtils.setApplicationContextValue(PREFERRED_WINDOW_WIDTH, value);
		}
		return value;
	}

	/**
	 * Computed once from the client's screen height and then cached, so a later change in screen
	 * size has no effect in this application context.
	 */
	public static int getPreferredWindowHeight() {
		Integer value = getApplicationContextValue(Integer.class, PREFERRED_WINDOW_HEIGHT);
		if (value == null) {
			value = Math.round(ClientContext.getScreenHeight() * 0.47f);
			ULCUtils.setApplicationContextValue(PREFERRED_WINDOW_HEIGHT, value);
		}
		return value;
	}

	public static ULCIcon loadIcon(String name) {
		return IconFactory.getIcon(name);
	}

	public static ULCDialog receiveDialog() {
		return DialogPool.receiveDialog();
	}

	public static void returnDialog(final ULCDialog dialog) {
		DialogPool.returnDialog(dialog);
	}

	/**
	 * Accepts only "ver" or "hor"; any other non-null text throws IllegalArgumentException. A null
	 * orientation, checked first, or a null pane leaves everything unchanged.
	 */
	public static void setBoxPaneOrientation(final ULCBoxPane boxPane, final String orientation) {
		if (orientation == null) return;
		if (boxPane != null) {
			if ("ver".equals(orientation)) {
				setBoxPaneOrientation(boxPane, true);
			} else if ("hor".equals(orientation)) {
				setBoxPaneOrientation(boxPane, false);
			} else {
				throw new IllegalArgumentException("Invalid BoxPane orientation: " + orientation);
			}
		}
	}

	/**
	 * A vertical pane gets a single column and a horizontal pane a single row, so the children
	 * stack along one axis.
	 */
	public static void setBoxPaneOrientation(final ULCBoxPane boxPane, final boolean isVertical) {
		if (isVertical) {
			boxPane.setColumns(1);
			boxPane.setRows(0);
		} else {
			boxPane.setColumns(0);
			boxPane.setRows(1);
		}
	}

	/**
	 * Finds the "Editable" setter by reflection, so any component with such a setter is supported
	 * and other components are left untouched. Making a component read-only also takes away its
	 * focusability. Reflection failures are only logged at debug level and are otherwise
	 * swallowed.
	 */
	public static void setReadOnlyProperty(final ULCComponent component, final boolean readOnly) {
		Method method = ReflectionUtils.findSetter(component.getClass(), EDITABLE_PROPERTY);
		if (method != null) {
			try {
				method.invoke(component, !readOnly);
				component.setFocusable(!readOnly);
			} catch (Exception e) {
				if (logger.isDebugEnabled())
					logger.debug("Seting of ReadOnly property failed", e);
			}
		}
	}

	/**
	 * Reports read-only as the negation of the Editable getter. A component without that getter,
	 * or one whose call fails, is reported as not read-only.
	 */
	public static boolean getReadOnlyProperty(final ULCComponent component) {
		Method method = ReflectionUtils.findGetter(component.getClass(), EDITABLE_PROPERTY);
		if (method != null) {
			try {
				return !(Boolean)method.invoke(component);
			} catch (Exception e) {
				if (logger.isDebugEnabled())
					logger.debug("Geting of ReadOnly property failed", e);
			}
		}
		return false;
	}

	/**
	 * The profile key includes the client's screen size, for example "NormPos(1920x1080)", so
	 * bounds saved at one resolution are restored only at that same resolution. All dialogs and
	 * frames of a view share this key.
	 */
	public static void restoreDialogLayout(final View view, final ULCDialog dialog) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			String layout = uiProfile.getProperty(generateFormLayoutName(FORM_LAYOUT_NAME));
			if (layout != null) {
				// The stored value is "x,y,width,height", for example "10,20,800,600"; a malformed
				// value makes the Scanner throw out of this method.
				FormBounds formBounds = new FormBounds(layout);
				dialog.setBounds(formBounds.x, formBounds.y, formBounds.width, formBounds.height);
			}
		}
	}

	/**
	 * Writes the dialog's current bounds in the same format that FormBounds parses when the layout
	 * is restored.
	 */
	public static void saveDialogLayout(final View view, final ULCDialog dialog) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			uiProfile.setProperty(generateFormLayoutName(FORM_LAYOUT_NAME), FormBounds.getStringLayout(dialog.getX(),
					dialog.getY(), dialog.getWidth(), dialog.getHeight()));
		}
	}

	/**
	 * Works like restoreDialogLayout but for an internal frame, and reads the same profile key.
	 */
	public static void restoreInternalFrameLayout(final View view, final ULCInternalFrame frame) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			String layout = uiProfile.getProperty(generateFormLayoutName(FORM_LAYOUT_NAME));
			if (layout != null) {
				FormBounds formBounds = new FormBounds(layout);
				frame.setBounds(formBounds.x, formBounds.y, formBounds.width, formBounds.height);
			}
		}
	}

	public static void saveInternalFrameLayout(final View view, final ULCInternalFrame frame) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			uiProfile.setProperty(generateFormLayoutName(FORM_LAYOUT_NAME), FormBounds.getStringLayout(frame.getX(),
					frame.getY(), frame.getWidth(), frame.getHeight()));
		}
	}

	/**
	 * Restores column widths and positions, then the sort order. A column with no saved layout is
	 * recorded at its current view index so that it stays in place. Entries are keyed by table
	 * name plus column name; "orders.Amount" holding "2,120" means view index 2 and width 120.
	 */
	public static void restoreTableLayout(View view, ULCTable table) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			Map<ULCTableColumn, Integer> columnsMap = new HashMap<ULCTableColumn, Integer>();
			for (int i = 0; i < table.getColumnCount(); i++) {
				ULCTableColumn column = table.getColumnModel().getColumn(i);
				String columnLayoutStr = uiProfile.getProperty(generateColumnLayoutName(table, table.getColumnName(i)));
				if (columnLayoutStr == null) {
					columnsMap.put(column, i);
				} else {
					ColumnLayout columnLayout = new ColumnLayout(columnLayoutStr);
					// A saved width is applied, as the preferred width, only when it differs from
					// the current width.
					if (columnLayout.width != column.getWidth()) {
						column.setPreferredWidth(columnLayout.width);
					}
					columnsMap.put(column, columnLayout.viewIndex);
				}
			}
			// Moves happen in HashMap iteration order, not in column order. Each move reads the
			// column's current view index afresh, so earlier moves are taken into account. A saved
			// index at or beyond the column count is ignored.
			for (ULCTableColumn column : columnsMap.keySet()) {
				int oldIndex = table.convertColumnIndexToView(column.getModelIndex());
				int newIndex = columnsMap.get(column);
				if (oldIndex != newIndex && newIndex < table.getColumnCount()) {
					table.moveColumn(oldIndex, newIndex);
				}
			}

			// The saved sort column is a model index. The default of -1, or an index outside the
			// model, leaves the table unsorted. The ascending flag defaults to true.
			if (table.getModel() instanceof SortedTableModel) {
				int sortedColumn = uiProfile.getProperty(table.getName().concat(TABLE_SORTED_COLUMNS_SUFFIX), -1);
				boolean isAscending = uiProfile.getProperty(table.getName().concat(TABLE_ASCENDING_COLUMNS_SUFFIX), true);
				if (sortedColumn >= 0 && sortedColumn < table.getModel().getColumnCount()) {
					((SortedTableModel) table.getModel()).sort(new int[]{sortedColumn}, isAscending);

					// Header icons are refreshed through the first SortTableColumnHandler found
					// among the header's listeners, and the method returns right after that.
					for (IActionListener lis : table.getTableHeader().getActionListeners()) {
						if (lis instanceof SortTableColumnHandler) {
							((SortTableColumnHandler) lis).updateHeaderIcons(table.getColumnModel().getColumn(table.convertColumnIndexToView(sortedColumn)));
							return;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Writes a layout entry only for a column that has moved from its model position or whose
	 * width is not 75. Nothing is ever removed, so an unchanged column keeps any entry saved
	 * earlier. Only the first sorted column is stored, or -1 when the model is unsorted.
	 */
	public static void saveTableLayout(final View view, final ULCTable table) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			for (int i = 0; i < table.getColumnCount(); i++) {
				ULCTableColumn column = table.getColumnModel().getColumn(i);
				if (column.getModelIndex() != i || column.getWidth() != 75) {
					uiProfile.setProperty(generateColumnLayoutName(table, table.getColumnName(i)), ColumnLayout
							.getStringLayout(i, column.getWidth()));
				}
			}
			if (table.getModel() instanceof SortedTableModel) {
				SortedTableModel model = (SortedTableModel) table.getModel();
				int sortedColumn = -1;
				if (model.getSortedColumns().length > 0) {
					sortedColumn = model.getSortedColumns()[0];
				}
				uiProfile.setProperty(table.getName().concat(TABLE_SORTED_COLUMNS_SUFFIX), sortedColumn);
				uiProfile.setProperty(table.getName().concat(TABLE_ASCENDING_COLUMNS_SUFFIX), model.isAscending());
			}
		}
	}
	
	/**
	 * The saved value is a comma-separated list of column names, for example "code,name,amount";
	 * when nothing is saved, the model's visible columns stay as they are.
	 */
	public static void restoreTableColumnLayout(final View view, final ULCTable table, final MaintenanceTableModel tableModel) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			String prop = uiProfile.getProperty(table.getName().concat(TABLE_VISIBLE_COLUMNS_SUFFIX));
			if (prop != null) {
				tableModel.setVisibleColumns(StringUtils.split(prop, ","));
			}
		}
	}

	/**
	 * Joins the names of the visible columns with commas, in the order of the model's column
	 * infos. When no column is visible, nothing is written and any list saved earlier stays in the
	 * profile.
	 */
	public static void saveTableColumnLayout(final View view, final ULCTable table, final MaintenanceTableModel tableModel) {
		UIProfile uiProfile = view.getUIProfile();
		if (uiProfile != null) {
			List<TableColumnInfo> infos = tableModel.getColumnInfos();
			if (infos != null) {
				StringBuilder sb = new StringBuilder();
				for (TableColumnInfo info : infos) {
					if (info.isVisible()) {
						if (sb.length() > 0) sb.append(",");
						sb.append(info.getName());
					}
				}
				if (sb.length() > 0) {
					uiProfile.setProperty(table.getName().concat(TABLE_VISIBLE_COLUMNS_SUFFIX), sb.toString());
				}
			}
		}
	}

	/**
	 * Table "orders" and column "Amount" give "orders.Amount"; if a column's name changes, its
	 * saved layout is no longer found.
	 */
	private static String generateColumnLayoutName(final ULCTable table, final String columnName) {
		return new StringBuilder(table.getName()).append(".").append(columnName).toString();
	}

	/**
	 * Bounds are written and read as four comma-separated integers; the constructor and
	 * getStringLayout must stay in step, because saved profile values use this format.
	 */
	private static class FormBounds {
		static final String BOUNDS_DELIM = ",";
		int x;
		int y;
		int width;
		int height;

		FormBounds(final String stringLayout) {
			Scanner scanner = new Scanner(stringLayout).useDelimiter(BOUNDS_DELIM);
			x = scanner.nextInt();
			y = scanner.nextInt();
			width = scanner.nextInt();
			height = scanner.nextInt();
		}

		static String getStringLayout(final int x, final int y, final int width, final int height) {
			return x + BOUNDS_DELIM + y + BOUNDS_DELIM + width + BOUNDS_DELIM + height;
		}
	}

	/**
	 * A column layout is stored as "viewIndex,width", for example "3,150"; the constructor throws
	 * if either number is missing.
	 */
	private static class ColumnLayout {
		static final String ATTR_DELIM = ",";
		int viewIndex = 0;
		int width = 0;

		ColumnLayout(final String stringLayout) {
			Scanner scanner = new Scanner(stringLayout).useDelimiter(ATTR_DELIM);
			viewIndex = scanner.nextInt();
			width = scanner.nextInt();
		}

		static String getStringLayout(final int viewIndex, final int width) {
			return viewIndex + ATTR_DELIM + width;
		}
	}

	/**
	 * The base name "NormPos" on a 1280x1024 screen gives "NormPos(1280x1024)".
	 */
	private static String generateFormLayoutName(final String baseName) {
		return String.format("%s(%dx%d)", baseName, ClientContext.getScreenWidth(),
				ClientContext.getScreenHeight());
	}

	/**
	 * Builds a border from an optional jfd:border child; the style defaults to "etched". "bevel"
	 * reads a type, "line" reads a thickness (default 1) and passes null as the color, and "empty"
	 * reads four insets that default to 0. An unknown style sets no border. A non-numeric
	 * thickness or inset throws NumberFormatException out of this method.
	 */
	private static void handleBorder(final ULCComponent widgetImpl, final Element widgetElement) {

		Element borderElement = (Element) widgetElement.selectSingleNode("jfd:border");
		if (borderElement != null) {
			ULCAbstractBorder border = null;

			String style = borderElement.attributeValue("style", "etched");

			if (style.equals("bevel")) {
				int type = BevelBorder.RAISED;
				String typeStr = borderElement.attributeValue("type", "raised");
				// Any type other than "lowered", including a missing one, gives a raised bevel.
				if (typeStr.equals("lowered")) {
					type = BevelBorder.LOWERED;
				}
				border = BorderFactory.createBevelBorder(type);
			} else if (style.equals("line")) {
				int thickness = Integer.parseInt(borderElement.attributeValue("thickness", "1"));
				border = BorderFactory.createLineBorder(null, thickness);
			} else if (style.equals("etched")) {
				border = BorderFactory.createEtchedBorder();
			} else if (style.equals("empty")) {
				int top = Integer.parseInt(borderElement.attributeValue("top", "0"));
				int left = Integer.parseInt(borderElement.attributeValue("left", "0"));
				int bottom = Integer.parseInt(borderElement.attributeValue("bottom", "0"));
				int right = Integer.parseInt(borderElement.attributeValue("right", "0"));
				border = BorderFactory.createEmptyBorder(top, left, bottom, right);
			}

			if (border != null) {
				String title = borderElement.attributeValue("title");
				// A title wraps the base border in a titled border, with the text localised
				// through UIUtils.loadL10nText.
				if (title != null) {
					border = BorderFactory.createTitledBorder(border, UIUtils.loadL10nText(title));
				}
				widgetImpl.setBorder(border);
			}

			// The border element is removed even when its style was unknown, so a later pass over
			// the same widget element finds no border to handle.
			widgetElement.remove(borderElement);
		}
	}

	/**
	 * Declared before the static block that fills it; static initialisers run in source order, so
	 * the map exists when that block runs.
	 */
	private static Map<String, Object> attributeConstMap = new HashMap<String, Object>();

	static {
		attributeConstMap.put("center", Integer.valueOf(IDefaults.CENTER));
		attributeConstMap.put("top", Integer.valueOf(IDefaults.TOP));
		attributeConstMap.put("left", Integer.valueOf(IDefaults.LEFT));
		attributeConstMap.put("bottom", Integer.valueOf(IDefaults.BOTTOM));
		attributeConstMap.put("right", Integer.valueOf(IDefaults.RIGHT));
		attributeConstMap.put("leading", Integer.valueOf(IDefaults.LEADING));
		attributeConstMap.put("trailing", Integer.valueOf(IDefaults.TRAILING));

		attributeConstMap.put("expand_expand", IDefaults.BOX_EXPAND_EXPAND);
		attributeConstMap.put("expand_top", IDefaults.BOX_EXPAND_TOP);
		attributeConstMap.put("expand_center", IDefaults.BOX_EXPAND_CENTER);
		attributeConstMap.put("expand_bottom", IDefaults.BOX_EXPAND_BOTTOM);

		attributeConstMap.put("left_expand", IDefaults.BOX_LEFT_EXPAND);
		attributeConstMap.put("left_top", IDefaults.BOX_LEFT_TOP);
		attributeConstMap.put("left_center", IDefaults.BOX_LEFT_CENTER);
		attributeConstMap.put("left_bottom", IDefaults.BOX_LEFT_BOTTOM);

		attributeConstMap.put("center_expand", IDefaults.BOX_CENTER_EXPAND);
		attributeConstMap.put("center_top", IDefaults.BOX_CENTER_TOP);
		attributeConstMap.put("center_center", IDefaults.BOX_CENTER_CENTER);
		attributeConstMap.put("center_bottom", IDefaults.BOX_CENTER_BOTTOM);

		attributeConstMap.put("right_expand", IDefaults.BOX_RIGHT_EXPAND);
		attributeConstMap.put("right_top", IDefaults.BOX_RIGHT_TOP);
		attributeConstMap.put("right_center", IDefaults.BOX_RIGHT_CENTER);
		attributeConstMap.put("right_bottom", IDefaults.BOX_RIGHT_BOTTOM);
	}

	/**
	 * Forwards a menu item's action to the view handler named in the XML and passes a WidgetEvent
	 * that wraps the item. Any Throwable from the handler goes to UIUtils.handleException instead
	 * of propagating.
	 */
	static class PopupMenuItemHandler implements IActionListener {

		private String handlerName;
		private View view;
		private ULCMenuItem menuItem;

		@SuppressWarnings("unchecked")
		private PopupMenuItemHandler(final String handlerName, final View view, final ULCMenuItem menuItem) {
			this.handlerName = handlerName;
			this.view = view;
			this.menuItem = menuItem;
		}

		public void actionPerformed(final ActionEvent e) {
			try {
				view.invokeHandler(handlerName, new Object[]{new WidgetEvent(new MenuItemImpl(menuItem))});
			} catch (Throwable th) {
				UIUtils.handleException(th);
			}
		}
	}

	/**
	 * Listens to both event kinds of one check-box menu item. valueChanged calls the view handler
	 * and sets isFromValueChanged. actionPerformed toggles the selection itself only when no value
	 * change came since the last action, and then clears the flag so the next click is judged
	 * afresh.
	 */
	static class PopupCheckBoxMenuItemHandler implements IActionListener, IValueChangedListener {

		private String handlerName;
		private View view;
		private ULCCheckBoxMenuItem menuItem;

		private boolean isFromValueChanged = false;

		@SuppressWarnings("unchecked")
		private PopupCheckBoxMenuItemHandler(final String handlerName, final View view, final ULCCheckBoxMenuItem menuItem) {
			this.handlerName = handlerName;
			this.view = view;
			this.menuItem = menuItem;
		}

		public void actionPerformed(final ActionEvent e) {
			if (!isFromValueChanged) {
				menuItem.setSelected(!menuItem.isSelected());
			}
			isFromValueChanged = false;
		}

		public void valueChanged(final ValueChangedEvent ea) {
			isFromValueChanged = true;
			try {
				view.invokeHandler(handlerName, new Object[]{new WidgetEvent(new CheckBoxMenuItemImpl(menuItem))});
			} catch (Throwable th) {
				UIUtils.handleException(th);
			}
		}
	}

	/**
	 * Only ULCPopupMenu and ULCMenu can hold items; any other container throws
	 * IllegalStateException.
	 */
	private static void addPopupMenuItem(final ULCComponent menu, final ULCMenuItem menuItem) {
		if (menu instanceof ULCPopupMenu) {
			((ULCPopupMenu) menu).add(menuItem);
		} else if (menu instanceof ULCMenu) {
			((ULCMenu) menu).add(menuItem);
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * The more specific types are tested before ULCMenuItem, because ULCMenu is itself a
	 * ULCMenuItem (handleMenuItem adds one as an item). Any other component gives null.
	 */
	public static MenuItem createMenuItemImpl(ULCComponent component) {
		MenuItem item = null;
		if (component instanceof ULCMenu) {
			item = new MenuImpl((ULCMenu)component);
		} else if (component instanceof ULCCheckBoxMenuItem) {
			item = new CheckBoxMenuItemImpl((ULCCheckBoxMenuItem)component);
		} else if (component instanceof ULCMenuItem) {
			item = new MenuItemImpl((ULCMenuItem) component);
		}
		return item;
	}
	
	/**
	 * Walks the direct children of menuRoot and adds the matching ULC items to menu. jfd:menuItem
	 * becomes a plain or check-box item, jfd:menu becomes a submenu that is filled recursively,
	 * and jfd:separator becomes a separator. Other elements are ignored, and the XML is only read.
	 */
	public static void handleMenuItem(final View view, final ULCComponent menu, final Element menuRoot) {
		List<Element> menuItemList = MiscUtils.convertUncheckedList(Element.class,menuRoot.elements());

		for (Iterator<Element> i = menuItemList.iterator(); i.hasNext();) {
			Element menuElement = i.next();

			if (menuElement.getQualifiedName().equals("jfd:menuItem")) {

				ULCMenuItem menuItem = null;

				// A missing toggle attribute means a plain item. "radioButton", or any unknown
				// value, produces no item; this is logged at debug level and the element is
				// skipped.
				String toggle = menuElement.attributeValue("toggle", "none");

				if ("none".equals(toggle)) {
					menuItem = new ULCMenuItem(UIUtils.loadL10nText(menuElement.attributeValue("text")));
				} else if ("checkBox".equals(toggle)) {
					menuItem = new JetCheckBoxMenuItem(UIUtils.loadL10nText(menuElement.attributeValue("text")));
				} else if ("radioButton".equals(toggle)) {
					// radio button menu items are not supported
				}

				if (menuItem == null) {
					view.getLogger().debug("Could not create menu item: " + menuElement.attributeValue("id"));
					continue;
				}
                menuItem.setName(menuElement.attributeValue("id"));
				// The item is attached before its listeners, icon and accelerator are set; an
				// unsupported container throws here and stops the loop.
				addPopupMenuItem(menu, menuItem);

				String handlerName = menuElement.attributeValue("actionListener");
				if (handlerName != null) {
					// A check-box item gets one handler registered as both value-change and action
					// listener, so the two events share its flag.
					if (menuItem instanceof ULCCheckBoxMenuItem) {
						PopupCheckBoxMenuItemHandler handler = new PopupCheckBoxMenuItemHandler(handlerName, view, (ULCCheckBoxMenuItem) menuItem);
						((ULCCheckBoxMenuItem) menuItem).addValueChangedListener(handler);
						menuItem.addActionListener(handler);
					} else {
						menuItem.addActionListener(new PopupMenuItemHandler(handlerName, view,
                                menuItem));
					}
				}

				String iconName = menuElement.attributeValue("icon");
				if (iconName != null) {
					menuItem.setIcon(loadIcon(iconName));
				}

				// Any exception from parsing the keystroke text is logged, and the item keeps no
				// accelerator.
				String keyStroke = menuElement.attributeValue("keyStroke");
				if (keyStroke != null) {
					try {
						menuItem.setAccelerator(KeyStroke.getKeyStroke(keyStroke));
					} catch (Exception e) {
						logger.error("Invalid keystroke: " + keyStroke, e);
					}
				}

			} else if (menuElement.getQualifiedName().equals("jfd:menu")) {
				ULCMenu rootMenu = new ULCMenu(UIUtils.loadL10nText(menuElement.attributeValue("text")));
				rootMenu.setName(menuElement.attributeValue("id"));
				addPopupMenuItem(menu, rootMenu);
				handleMenuItem(view, rootMenu, menuElement);
			} else if (menuElement.getQualifiedName().equals("jfd:separator")) {
				// A separator under any other container type is dropped silently, whereas an item
				// in that case throws.
				if (menu instanceof ULCPopupMenu) {
					((ULCPopupMenu) menu).addSeparator();
				} else if (menu instanceof ULCMenu) {
					((ULCMenu) menu).addSeparator();
				}
			}
		}
	}

	/**
	 * Reuses the widget's existing popup menu, so items from the XML are appended after any items
	 * already there. The menu's accelerators are then copied onto the widget, and the
	 * jfd:popupMenu element is removed from the XML.
	 */
	private static void handlePopupMenu(final View view, final ULCComponent widget, final Element widgetElement) {

        Element popupMenuElement = (Element) widgetElement.selectSingleNode("jfd:popupMenu");
        if (popupMenuElement != null) {
            ULCPopupMenu popupMenu = widget.getComponentPopupMenu();
            if (popupMenu == null) {
                popupMenu = new ULCPopupMenu();
                widget.setComponentPopupMenu(popupMenu);
            }
            handleMenuItem(view, popupMenu, popupMenuElement);
            workaroundSunBug4107667(widget);
            widgetElement.remove(popupMenuElement);
        }
    }

	/**
	 * <p>Copy the KeyAction from the Component-Popup-Menus</p>
	 *
	 * @param widget ULCCopmponent
	 */
	public static void workaroundSunBug4107667(final ULCComponent widget) {
		// Without a popup menu nothing happens. Otherwise every accelerator in the menu tree is
		// registered on the widget itself, with WHEN_FOCUSED, so the key works while the widget
		// has focus.
		ULCPopupMenu pm = widget.getComponentPopupMenu();
		if (pm == null) return;
		copyKeybordActionFromMenuToComponent(widget, pm.getComponents());
	}

	/**
	 * Keyboard action that replays a menu item's listener. It fires only while the item is
	 * enabled, and passes a new ActionEvent whose source and command come from the item, keeping
	 * the key event's modifiers. The listener therefore sees the same event shape as for a menu
	 * click.
	 */
	static class ActionListenerWrap implements IActionListener {

		private IActionListener listener;
		private ULCMenuItem menuItem;

		private ActionListenerWrap(final ULCMenuItem menuItem, IActionListener listener) {
			this.listener = listener;
			this.menuItem = menuItem;
		}

		public void actionPerformed(ActionEvent e) {
			if (listener == null || menuItem == null) {
				return;
			}
			if (menuItem.isEnabled()) {
				listener.actionPerformed(new ActionEvent(menuItem, menuItem.getActionCommand(), e.getModifiers()));
			}
		}
	}

	/**
	 * Recurses into submenus and registers each listener of every item that has an accelerator.
	 * The check runs before each registration, so a keystroke the widget already handles is left
	 * as it is.
	 */
	private static void copyKeybordActionFromMenuToComponent(final ULCComponent widget, final ULCComponent[] items) {
		if (items == null) {
			return;
		}

		for (ULCComponent item : items) {
			if (item instanceof ULCMenu) {
				copyKeybordActionFromMenuToComponent(widget, ((ULCMenu) item).getMenuComponents());
			} else if (item instanceof ULCMenuItem) {
				ULCMenuItem mi = (ULCMenuItem) item;
				for (IActionListener lis : mi.getActionListeners()) {
					if (mi.getAccelerator() != null && widget.getActionForKeyStroke(mi.getAccelerator()) == null) {
						widget.registerKeyboardAction(new ActionListenerWrap(mi, lis), mi.getAccelerator(), JComponent.WHEN_FOCUSED);
					}
				}
			}
		}
	}

	/**
	 * Parses "width,height" into a Dimension: "120,40" gives 120x40 and "120" gives 120x0. A
	 * non-numeric part becomes 0, so "abc,40" gives 0x40. With more than two parts only the width
	 * is read and the height stays 0.
	 */
	private static Dimension parseDimension(final String str) {
		List<String> xyStr = StringUtils.split(str, ",");
		if (xyStr.size() >= 1) {
			int width = 0;
			try {
				width = Integer.parseInt(xyStr.get(0));
			} catch (NumberFormatException e) {
				// ignore 
			}
			int height = 0;
			if (xyStr.size() == 2) {
				try {
					height = Integer.parseInt(xyStr.get(1));
				} catch (NumberFormatException e) {
					// ignore
				}
			}
			return new Dimension(width, height);
		}
		return null;
	}

	/**
	 * Each attribute is applied only when present, so a missing attribute leaves the widget's
	 * current value. "visible" and "enabled" pass through XMLUtils.checkBoolean with true as the
	 * default.
	 */
	private static void handleWidgetProperty(final ULCComponent widget, final Element widgetElement) {
		String str = widgetElement.attributeValue("visible");
		if (str != null) {
			boolean flag = XMLUtils.checkBoolean(str, true);
			widget.setVisible(flag);
		}
		str = widgetElement.attributeValue("enabled");
		if (str != null) {
			boolean flag = XMLUtils.checkBoolean(str, true);
			widget.setEnabled(flag);
		}
		str = widgetElement.attributeValue("toolTip");
		if (str != null) {
			widget.setToolTipText(UIUtils.loadL10nText(str));
		}

		str = widgetElement.attributeValue("minimumSize");
		if (str != null) {
			widget.setMinimumSize(parseDimension(str));
		}
		str = widgetElement.attributeValue("maximumSize");
		if (str != null) {
			widget.setMaximumSize(parseDimension(str));
		}
		str = widgetElement.attributeValue("preferredSize");
		if (str != null) {
			widget.setPreferredSize(parseDimension(str));
		}

		// The child is matched by the qualified name jfd:background, resolved in the element's own
		// namespace context; an unknown custom color name sets a null background.
		Element colorElement = widgetElement.element(widgetElement.getQName("jfd:background"));
		if (colorElement != null) {
			widget.setBackground(handleColorElement(colorElement));
		}

		colorElement = widgetElement.element(widgetElement.getQName("jfd:foreground"));
		if (colorElement != null) {
			widget.setForeground(handleColorElement(colorElement));
		}
	}

	/**
	 * The widget's own helpTopic takes priority, then the view's topic; when neither exists, no
	 * key binding is made.
	 */
	private static void handleHelpTopic(final View view, final ULCComponent widget, final Element widgetElement) {
		String widgetHelpTopic = widgetElement.attributeValue("helpTopic");
		final String helpTopic = widgetHelpTopic == null ? view.getHelpTopic() : widgetHelpTopic;
		if (helpTopic != null) {
			// F1 opens the context help
			widget.registerKeyboardAction(new IActionListener() {
				public void actionPerformed(ActionEvent ev) {
					UIUtils.showContextHelp(helpTopic);
				};

			}, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
	}

	/**
	 * Adds the ULC Widget to a local {@link WeakHashMap}
	 * with a {@link WeakReference} to the multi widget to prevent memory leaks.
	 *
	 * @param widget The widget which has to be registered
	 */
	public static void registerComponent(final Widget widget) {
		// The registry is created on first use in each application context and is keyed by the
		// widget's delegate; the cast throws if the delegate is not a ULCComponent. Registering
		// the same delegate again replaces the earlier entry.
		Map<ULCComponent,WeakReference<Widget>> widgetMap = (Map<ULCComponent,WeakReference<Widget>>) ApplicationContext.getAttribute(WIDGET_MAP);
		if (widgetMap == null) {
			widgetMap = new WeakHashMap<ULCComponent,WeakReference<Widget>>();
			ApplicationContext.setAttribute(WIDGET_MAP, widgetMap);
		}
		widgetMap.put((ULCComponent) widget.getDelegate(), new WeakReference<Widget>(widget));
	}

	/**
	 * Search the local {@link WeakHashMap} for the relevant Widget.
	 *
	 * @param widget the ULC Widget
	 * @return the relevant Widget
	 */
	public static Widget findByComponent(final ULCComponent widget) {
		// Returns null when nothing was registered in this context, when the component is unknown,
		// or when the framework widget has already been collected.
		Map<ULCComponent,WeakReference<Widget>> widgetMap = (Map<ULCComponent,WeakReference<Widget>>) ApplicationContext.getAttribute(WIDGET_MAP);
		if (widgetMap != null) {
			WeakReference<Widget> reference = widgetMap.get(widget);
			return reference != null ? reference.get() : null;
		}
		return null;
	}

	/**
	 * <p>Adds the custom menu option popup.</p>
	 *
	 * @param widget         The widget which has to be decorated  with the custom menu
	 * @param userActions    CustomActionDescriptor
	 * @param actionListener IActionListener
	 */
	public static void setupPopupMenuCustomAction(final ULCComponent widget, final CustomActionDescriptor[] userActions, final IActionListener actionListener) {
		// Only actions flagged isPopupMenu become items. Each item's action command is the
		// action's name, so the shared actionListener can tell them apart. The widget must have a
		// name, and it must already have a popup menu when at least one item is built.
		if (userActions == null || userActions.length == 0) return;

		ULCMenu customOptionsMenu = new ULCMenu(Messages.getInstance().getMessage("CustomActionMenuText"));
		customOptionsMenu.setName(widget.getName().concat("customUserActionMenu"));

		boolean isUseAccelerator = false;

		for (CustomActionDescriptor action : userActions) {
			if (action.isPopupMenu()) {
				ULCMenuItem menuItem = new ULCMenuItem(action.getCaption());
				menuItem.setActionCommand(action.getName());
				// A bad keystroke is logged and the item keeps no accelerator; isUseAccelerator is
				// set only after an accelerator was set successfully.
				if (!StringUtils.stringNullOrEmpty(action.getKeyStroke())) {
					try {
						menuItem.setAccelerator(KeyStroke.getKeyStroke(action.getKeyStroke()));
						isUseAccelerator = true;
					} catch (Exception e) {
						logger.error("Invalid keystroke: " + action.getKeyStroke(), e);
					}
				}
				menuItem.setToolTipText(action.getToolTip());
				menuItem.setIcon(loadIcon(action.getIcon()));
				menuItem.addActionListener(actionListener);
				if (action.isSeparatorBefore()) {
					customOptionsMenu.addSeparator();
				}
				customOptionsMenu.add(menuItem);
				if (action.isSeparatorAfter()) {
					customOptionsMenu.addSeparator();
				}
			}
		}

		// The submenu is appended, after a separator, to the end of the widget's existing popup
		// menu, and only when it has at least one entry.
		if (customOptionsMenu.getMenuComponentCount() > 0) {
			ULCPopupMenu popupMenu = widget.getComponentPopupMenu();
			popupMenu.addSeparator();
			popupMenu.add(customOptionsMenu);
		}

		// Copies the new accelerators, and any earlier menu accelerators not yet bound, onto the
		// widget.
		if (isUseAccelerator) {
			workaroundSunBug4107667(widget);
		}

	}

	/**
	 * Maps each open internal frame to its taskbar button within the application context, so the
	 * button can be found again when the frame is unregistered.
	 */
	private static class TaskPool implements Serializable {
		private static final String TASK_POOL_MAP = "TASK_POOL_MAP";

		@SuppressWarnings("unchecked")
		private static Map<ULCInternalFrame, ULCButton> getTaskMap() {
			Map<ULCInternalFrame, ULCButton> result = (Map<ULCInternalFrame, ULCButton>) ApplicationContext.getAttribute(TASK_POOL_MAP);
			if (result == null) {
				result = new HashMap<ULCInternalFrame, ULCButton>();
				ApplicationContext.setAttribute(TASK_POOL_MAP, result);
			}
			return result;
		}

		public static void addTask(final ULCInternalFrame frame, final ULCButton taskButton) {
			getTaskMap().put(frame, taskButton);
		}

		public static ULCButton removeTask(final ULCInternalFrame frame) {
			return getTaskMap().remove(frame);
		}
	}

	/**
	 * Brings its frame back: de-iconifies it if it is minimised, moves it to the front and selects
	 * it. Failures go to UIUtils.handleException.
	 */
	private static class TaskButtonActionListener implements IActionListener {
		private ULCInternalFrame mFrame = null;

		private TaskButtonActionListener(final ULCInternalFrame frame) {
			mFrame = frame;
		}

		public void actionPerformed(final ActionEvent e) {
			try {
				if (mFrame.isIcon()) {
					mFrame.setIcon(false);
				}
				mFrame.moveToFront();
				mFrame.setSelected(true);
			} catch (Throwable th) {
				UIUtils.handleException(th);
			}
		}
	}

	/**
	 * Opens the {@link ULCInternalFrame} inside the {@link ULCDesktopPane}
	 * and creates a task button in the {@link ULCToolBar},
	 * so that the user can find the window.
	 *
	 * @param frame The {@link ULCInternalFrame}
	 */
	public static void registerTaskFrame(final ULCInternalFrame frame) {
		// DESKTOP_PANE and TASKBAR_PANE must already be set in the context. The button is 100x22
		// and takes the frame's title at this moment; a later title change does not update it.
		getApplicationContextValue(ULCDesktopPane.class, DESKTOP_PANE).add(frame);

		final ULCButton taskButton = new ULCButton(frame.getTitle());
		taskButton.setPreferredSize(new Dimension(100, 22));
		taskButton.setMaximumSize(new Dimension(100, 22));
		taskButton.setToolTipText(frame.getTitle());
		taskButton.addActionListener(new TaskButtonActionListener(frame));

		TaskPool.addTask(frame, taskButton);

		getApplicationContextValue(ULCToolBar.class, TASKBAR_PANE).add(taskButton);
	}

	/**
	 * Hides the {@link ULCInternalFrame} inside the {@link ULCDesktopPane}
	 * and remove the taskButton in the {@link ULCToolBar}.
	 *
	 * @param frame The {@link ULCInternalFrame}
	 */
	public static void unregisterTaskFrame(final ULCInternalFrame frame) {
		// Reverses registerTaskFrame, removing the button that TaskPool kept for this frame.
		getApplicationContextValue(ULCDesktopPane.class, DESKTOP_PANE).remove(frame);
		ULCButton taskButton = TaskPool.removeTask(frame);

		getApplicationContextValue(ULCToolBar.class, TASKBAR_PANE).remove(taskButton);
	}

	/**
	 * remove all registered listeners
	 *
	 * @param widget the ULCComponent
	 */
	public static void disposeWidget(final ULCComponent widget) {
		// Clears keyboard actions and key listeners, plus the action listeners of buttons and
		// headers, removing from the last to the first. It then does the same for the popup menu
		// and its direct children. A null widget, such as a missing popup menu in a recursive
		// call, is ignored by the first check.
		if (widget != null) {
			widget.resetKeyboardActions();

			IKeyListener[] keyListeners = widget.getKeyListeners();
			for (int i = keyListeners.length - 1; i >= 0; i--) {
				widget.removeKeyListener(keyListeners[i]);
			}

			if (widget instanceof ULCAbstractButton) {
				ULCAbstractButton button = (ULCAbstractButton) widget;
				IActionListener[] buttonListener = button.getActionListeners();
				for (int i = buttonListener.length - 1; i >= 0; i--) {
					button.removeActionListener(buttonListener[i]);
				}
			}

			if (widget instanceof ULCAbstractHeader) {
				ULCAbstractHeader header = (ULCAbstractHeader) widget;
				IActionListener[] headerListener = header.getActionListeners();
				for (int i = headerListener.length - 1; i >= 0; i--) {
					header.removeActionListener(headerListener[i]);
				}
			}

            disposeWidget(widget.getComponentPopupMenu());
            if (widget.getComponentPopupMenu() != null) {
                disposeWidget(widget.getComponentPopupMenu());
                for (ULCComponent component : widget.getComponentPopupMenu().getComponents()) {
                    disposeWidget(component);
                }
            }
        }
    }

	/**
	 * Channel values, including alpha, are copied one to one between the two color types.
	 */
	public static com.mg.framework.api.ui.Color ulcColorToFrameworkColor(Color ulcColor) {
		return new com.mg.framework.api.ui.Color(ulcColor.getRed(), ulcColor.getGreen(), ulcColor.getBlue(), ulcColor.getAlpha());
	}

	public static Color frameworkColorToUlcColor(com.mg.framework.api.ui.Color frameworkColor) {
		return new Color(frameworkColor.getRed(), frameworkColor.getGreen(), frameworkColor.getBlue(), frameworkColor.getAlpha());
	}

	/**
	 * The style value is copied as a plain number, so both font types must use the same style
	 * bits.
	 */
	public static Font ulcFontToFrameworkFont(com.ulcjava.base.application.util.Font ulcFont) {
		return new Font(ulcFont.getName(), ulcFont.getStyle(), ulcFont.getSize());
	}

	public static com.ulcjava.base.application.util.Font frameworkFontToUlcFont(Font frameworkFont) {
		return new com.ulcjava.base.application.util.Font(frameworkFont.getName(), frameworkFont.getStyle(), frameworkFont.getSize());
	}

	/**
	 * Maps ULC horizontal constants to the enum; any other value, such as TOP, gives null.
	 */
	public static HorizontalAlignment ulcHorizontalAlignmentToFrameworkHorizontalAlignment(int alignment){
		switch(alignment){
			case IDefaults.CENTER:
				return HorizontalAlignment.CENTER;
			case IDefaults.LEFT:
				return HorizontalAlignment.LEFT;
			case IDefaults.RIGHT:
				return HorizontalAlignment.RIGHT;
			case IDefaults.TRAILING:
				return HorizontalAlignment.TRAILING;
			case IDefaults.LEADING:
				return HorizontalAlignment.LEADING;
		}
		return null;
	}

	/**
	 * Gives -1 for a value not listed; a null argument throws NullPointerException at the switch.
	 */
	public static int frameworkHorizontalAlignmentToUlcHorizontalAlignment(HorizontalAlignment horizontalAlignment){
		switch(horizontalAlignment){
			case CENTER:
				return IDefaults.CENTER;
			case LEFT:
				return IDefaults.LEFT;
			case RIGHT:
				return IDefaults.RIGHT;
			case TRAILING:
				return IDefaults.TRAILING;
			case LEADING:
				return IDefaults.LEADING;
		}
		return -1;
	}

	/**
	 * Only CENTER, TOP and BOTTOM are mapped; any other value gives null.
	 */
	public static VerticalAlignment ulcVerticalAlignmentToFrameworkVerticalAlignment(int alignment){
		switch(alignment){
			case IDefaults.CENTER:
				return VerticalAlignment.CENTER;
			case IDefaults.TOP:
				return VerticalAlignment.TOP;
			case IDefaults.BOTTOM:
				return VerticalAlignment.BOTTOM;
		}
		return null;
	}

	/**
	 * Gives -1 for a value not listed; a null argument throws NullPointerException at the switch.
	 */
	public static int frameworkVerticalAlignmentToUlcVerticalAlignment(VerticalAlignment verticalAlignment){
		switch(verticalAlignment){
			case CENTER:
				return IDefaults.CENTER;
			case TOP:
				return IDefaults.TOP;
			case BOTTOM:
				return IDefaults.BOTTOM;
		}
		return -1;
	}

	public static ULCIcon createUlcIcon(Icon icon) {
		//Priorities:
		//1) resourceName
		//2) body
		//3) location

		if (icon.getResourceName() != null) return IconFactory.getIcon(icon.getResourceName());
		if (icon.getBody() != null) return new ULCIcon(icon.getBody());
		if (icon.getLocation() != null) return new ULCIcon(icon.getLocation());

		return null;
	}

	/**
	 * The fixed names that a jfd color element may give in its custom attribute; lookups are
	 * case-sensitive.
	 */
	private static Map<String, Color> colorMap;

	static {
		colorMap = new HashMap<String, Color>();
		colorMap.put("white", Color.white);
		colorMap.put("lightGray", Color.lightGray);
		colorMap.put("gray", Color.gray);
		colorMap.put("darkGray", Color.darkGray);
		colorMap.put("black", Color.black);

		colorMap.put("red", Color.red);
		colorMap.put("pink", Color.pink);
		colorMap.put("orange", Color.orange);
		colorMap.put("yellow", Color.yellow);
		colorMap.put("green", Color.green);
		colorMap.put("magenta", Color.magenta);
		colorMap.put("cyan", Color.cyan);
		colorMap.put("blue", Color.blue);
	}

	/**
	 * A non-empty custom name takes priority over any r, g, b and a attributes, and an unknown
	 * name gives null. For example, r="255" alone gives opaque red: (255, 0, 0, 255).
	 */
	public static Color handleColorElement(final Element colorElement) {
		String custom = colorElement.attributeValue("custom");
		if (!StringUtils.stringNullOrEmpty(custom)) {
			Color color = colorMap.get(custom);
			if (color == null) {
				logger.debug("custom color not found: " + custom);
			}
			return color;
		}
		// Missing components default to "0", alpha to opaque "255". Non-numeric values are logged and
		// give null.
		String red = colorElement.attributeValue("r", "0");
		String green = colorElement.attributeValue("g", "0");
		String blue = colorElement.attributeValue("b", "0");
		String alpha = colorElement.attributeValue("a", "255");
		try {
			return new Color(Integer.parseInt(red), Integer.parseInt(green), Integer.parseInt(blue), Integer.parseInt(alpha));
		} catch (NumberFormatException e) {
			logger.error(String.format("Invalid RGB attributes: red %s, green %s, blue %s, alpha %s", red, green, blue, alpha), e);
		}
		return null;
	}

	/**
	 * Returns null without a non-empty name. Style words are split on "|", so "bold|italic" gives
	 * BOLD|ITALIC, and unknown words are ignored. A missing or non-numeric size is logged and
	 * replaced by 10.
	 */
	public static com.ulcjava.base.application.util.Font handleFontElement(final Element fontElement) {
		String name = fontElement.attributeValue("name");
		if (StringUtils.stringNullOrEmpty(name)) {
			return null;
		}
		String[] styles = fontElement.attributeValue("style", "plain").split("\\|");
		String size = fontElement.attributeValue("size");
		int style = com.ulcjava.base.application.util.Font.PLAIN;
		for (String styleStr : styles) {
			if ("bold".equals(styleStr)) {
				style |= com.ulcjava.base.application.util.Font.BOLD;
			} else if ("italic".equals(styleStr)) {
				style |= com.ulcjava.base.application.util.Font.ITALIC;
			}
		}
		try {
			return new com.ulcjava.base.application.util.Font(name, style, Integer.parseInt(size));
		} catch (NumberFormatException e) {
			logger.error("Invalid font size: " + size, e);
			return new com.ulcjava.base.application.util.Font(name, style, 10);
		}
	}

	/**
	 * Builds a renderer from a jfd cell-render element: colors and font come from child elements
	 * and alignment words go through the attribute map. Opacity and text visibility default to
	 * true, and the icon-text gap defaults to 4.
	 */
	public static DefaultTableCellRenderer handleTableCellElement(final Element cellRender) {
		Element child;
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		child = cellRender.element(cellRender.getQName("jfd:background"));
		if (child != null) {
			renderer.setBackground(ULCUtils.handleColorElement(child));
		}
		child = cellRender.element(cellRender.getQName("jfd:foreground"));
		if (child != null) {
			renderer.setForeground(ULCUtils.handleColorElement(child));
		}
		child = cellRender.element(cellRender.getQName("jfd:font"));
		if (child != null) {
			renderer.setFont(ULCUtils.handleFontElement(child));
		}
		renderer.setOpaque(XMLUtils.checkBoolean(cellRender.attributeValue("opaque"), true));
		String attr = cellRender.attributeValue("horizontalAlignment");
		if (attr != null) {
			// An alignment word not found in the map leaves the renderer's alignment unchanged.
			Integer align = (Integer) ULCUtils.convertAttributeToULCConstant(attr);
			if (align != null) {
				renderer.setHorizontalAlignment(align.intValue());
			}
		}
		attr = cellRender.attributeValue("verticalAlignment");
		if (attr != null) {
			Integer align = (Integer) ULCUtils.convertAttributeToULCConstant(attr);
			if (align != null) {
				renderer.setVerticalAlignment(align.intValue());
			}
		}
		renderer.setTextVisible(XMLUtils.checkBoolean(cellRender.attributeValue("textVisible"), true));
		renderer.setIcon(ULCUtils.loadIcon(cellRender.attributeValue("icon")));
		try {
			// A non-numeric gap is logged at debug level, and the renderer keeps its own gap.
			renderer.setIconTextGap(Integer.parseInt(cellRender.attributeValue("iconTextGap", "4")));
		} catch (NumberFormatException e) {
			logger.debug("Invalid icon text gap", e);
		}

		return renderer;
	}

	/**
	 * Creates a table cell renderer for a field compatible with its built-in type and related meta data
	 * @param metadata Metadata for the field
	 * @return The table cell renderer or null if one is not needed
	 */
	public static ITableCellRenderer createDefaultTableCellRenderer(FieldMetadata metadata){
		// MONETARY_AMOUNT, QUANTITY and NUMBER get a decimal number data type, and the three
		// integer types get an integer one. Every other type, a null type or null metadata yields
		// null.
		DefaultTableCellRenderer renderer = null;
		if (metadata != null){
			BuiltInType builtInType = metadata.getBuiltInType();
			if (builtInType != null){
				if (EnumSet.of(BuiltInType.MONETARY_AMOUNT,BuiltInType.QUANTITY,BuiltInType.NUMBER).contains(builtInType)){
					// RIGHT is only the starting value; each case of the switch replaces it with
					// the alignment configured for its type.
					HorizontalAlignment horizontalAlignment = HorizontalAlignment.RIGHT;
					String pattern = null;

					//Apply suitable formatting and alignment
					switch(builtInType){
						case MONETARY_AMOUNT: {
							pattern = UIProperties.getMonetaryAmountTableFormat();
							horizontalAlignment = UIProperties.getMonetaryAmountTableCellHorizontalAlignment();
							break;
						}
						case QUANTITY: {
							pattern = UIProperties.getQuantityTableFormat();
							horizontalAlignment = UIProperties.getQuantityTableCellHorizontalAlignment();
							break;
						}
						case NUMBER: {
							// The NUMBER pattern is built from the field's decimal places: 2
							// places give ",##0.00" and 0 places give ",##0." with nothing after
							// the point.
							StringBuilder sb = new StringBuilder(",##0.");
							char decimalPlaces[] = new char[metadata.getNumberOfDecimalPlaces()];
							Arrays.fill(decimalPlaces,'0');
							pattern = sb.append(decimalPlaces).toString();
							horizontalAlignment = UIProperties.getNumberTableCellHorizontalAlignment();
							break;
						}
					}
					// Grouping and decimal separators follow the locale returned by
					// ServerUtils.getUserLocale.
					DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServerUtils.getUserLocale());
					ULCNumberDataType numberDataType = new ULCNumberDataType(pattern, symbols);
					numberDataType.setFormattingPolicy(1);
					numberDataType.setInteger(false);
					renderer = new DefaultTableCellRenderer();
					renderer.setDataType(numberDataType);
					renderer.setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(horizontalAlignment));
				} else if (EnumSet.of(BuiltInType.BIGINTEGER,BuiltInType.INTEGER,BuiltInType.SMALLINTEGER).contains(builtInType)){
					// Integer types use a locale-based number data type without a pattern and
					// marked as integer.
					ULCNumberDataType numberDataType = new ULCNumberDataType(ServerUtils.getUserLocale());
					numberDataType.setFormattingPolicy(1);
					numberDataType.setInteger(true);
					renderer = new DefaultTableCellRenderer();
					renderer.setDataType(numberDataType);
					renderer.setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties.getNumberTableCellHorizontalAlignment()));
				}
			}
		}
		return renderer;
	}

	/**
	 * Copies the data type and horizontal alignment of a column's renderer onto rendererDst. When
	 * the column has no renderer of its own, the table's default renderer for the column class is
	 * used instead. Nothing is copied unless both renderers are DefaultTableCellRenderer, and
	 * rendererDst is returned in every case.
	 */
	public static ITableCellRenderer cloneTableCellRendererFormat(ITableCellRenderer rendererDst, ULCTable table, int column) {
		ITableCellRenderer rendererSrc = table.getColumnModel().getColumn(column).getCellRenderer();
		if (rendererSrc == null && table.getColumnClass(column) != null) {
			rendererSrc = table.getDefaultRenderer(table.getColumnClass(column));
		}

		if ((rendererDst instanceof DefaultTableCellRenderer) && (rendererSrc instanceof DefaultTableCellRenderer)) {
			DefaultTableCellRenderer src = (DefaultTableCellRenderer) rendererSrc;
			DefaultTableCellRenderer dst = (DefaultTableCellRenderer) rendererDst;
			// A null source data type leaves the destination's data type as it was; only the
			// alignment is then copied.
			if(src.getDataType() != null){
				dst.setDataType(src.getDataType());
			}
			dst.setHorizontalAlignment(src.getHorizontalAlignment());
		}
		return rendererDst;
	}
}
