/*
 * Shows a small search window next to a table and finds rows whose value in the table's selected
 * column matches typed text. The constructor builds the window around the table's root pane,
 * creating an internal frame on the same desktop or a pooled dialog, and then fills it with
 * widgets. execute records the column and the starting row, positions and shows the window, and
 * adds the instance to a shared set. The buttons then drive findAscending and findDescending,
 * which compare cells through compareValue and select the matching row. doClose releases the
 * window and the table, so the instance must not be used after closing.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.ui.Alert;
import com.mg.framework.api.ui.AlertListener;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.BorderFactory;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCButtonGroup;
import com.ulcjava.base.application.ULCCheckBox;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCInternalFrame;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCRadioButton;
import com.ulcjava.base.application.ULCRootPane;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IInternalFrameListener;
import com.ulcjava.base.application.event.IValueChangedListener;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.InternalFrameEvent;
import com.ulcjava.base.application.event.ValueChangedEvent;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.application.util.BorderedComponentUtilities;
import com.ulcjava.base.application.util.Point;

import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Set;

import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/**
 * Find dialog/window.<br>
 * The user could choose any column in table and find/iterate values in this column;
 */
public class FindDialog implements Serializable {

    /**
     * Vertical offset used in execute to place the window above the table's window; the y
     * coordinate is clamped at 0.
     */
    private static final int WINDOW_HEIGHT = 150;//dialog height
    private ULCLabel mFindValueLabel;
    private ULCTextField mFindValue;
    private ULCLabel mMatchLabel;
    private ULCRadioButton mWholeFieldButton;
    private ULCRadioButton mAnyPartFieldButton;
    private ULCRadioButton mBeginningFieldButton;
    private ULCButton mFindFirstButton;
    private ULCButton mFindNextButton;
    private ULCButton mFindPreviousButton;
    private ULCButton mGoBackButton;
    private ULCButton mCloseButton;
    private ULCCheckBox mMatchCase;
    /**
     * Exactly one of mInternalFrame and mDialog is set by createWindow, and doClose sets it back
     * to null.
     */
    private ULCInternalFrame mInternalFrame = null;//window if table is part of internal frame
    private ULCDialog mDialog = null;//window if table is part of dialog
    private IWindowListener mWindowListener = null;//for dialog
    private ULCTable mTable;
    /**
     * Column index taken from the table's selection in execute; every search and goBack use this
     * column.
     */
    private int mSelectedColumn = -1;//selected column in table for find/iterate values
    /**
     * Row that was selected when execute ran, restored by goBack; -1 means no row was selected.
     */
    private int mStartedRow = -1;
    /**
     * Shared set of open find dialogs supplied by the caller of execute; doClose removes this
     * instance from it.
     */
    private Set<FindDialog> mDialogsList;
    /**
     * Location of the table's window, captured in createWindow and used by execute to place this
     * window.
     */
    private Point mRootPoint = null;
    private Messages mMessages = Messages.getInstance();

    /**
     * Find dialog constructor
     *
     * @param table table which have find dialog
     */
    public FindDialog(ULCTable table) {
        // createWindow must run before layoutComponents, because layout adds the content to
        // whichever window createWindow created.
        this.mTable = table;
        createWindow();
        initWidgets(null);
        layoutComponents();
    }

    private void initWidgets(ULCWindow window) {
        mFindValue = new ULCTextField();
        mFindValueLabel = new ULCLabel(mMessages.getMessage("FindDialogWhat"));
        mFindValueLabel.setLabelFor(mFindValue);
        mMatchCase = new ULCCheckBox(mMessages.getMessage("FindDialogMatchCase"));
        mMatchCase.setSelected(false);
        mMatchCase.setEnabled(true);

        mMatchLabel = new ULCLabel(mMessages.getMessage("FindDialogMatch"));

        ULCButtonGroup matchGroup = new ULCButtonGroup();
        mWholeFieldButton = new ULCRadioButton(mMessages.getMessage("FindDialogWholeField"));
        mAnyPartFieldButton = new ULCRadioButton(mMessages.getMessage("FindDialogAnyPartField"));
        mBeginningFieldButton = new ULCRadioButton(mMessages.getMessage("FindDialogBeginningField"));
        mWholeFieldButton.setGroup(matchGroup);
        mAnyPartFieldButton.setGroup(matchGroup);
        mBeginningFieldButton.setGroup(matchGroup);
        // Any-part matching is always case-sensitive in compareValue, so the match-case box is
        // disabled while that option is selected.
        mAnyPartFieldButton.addValueChangedListener(new IValueChangedListener() {
            @Override
            public void valueChanged(ValueChangedEvent e) {
                mMatchCase.setEnabled(!mAnyPartFieldButton.isSelected());
            }
        });
        // Beginning-of-field matching is the default mode.
        mBeginningFieldButton.setSelected(true);

        mFindFirstButton = new ULCButton(mMessages.getMessage("FindDialogFirst"));
        mFindFirstButton.addActionListener(new IActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Every button handler sends failures to UIUtils.handleException, so an error does
                // not escape the UI event.
                try {
                    findFirst();
                } catch (Throwable t) {
                    UIUtils.handleException(t);
                }
            }
        });
        mFindNextButton = new ULCButton(mMessages.getMessage("FindDialogNext"));
        mFindNextButton.addActionListener(new IActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    findNext();
                } catch (Throwable t) {
                    UIUtils.handleException(t);
                }
            }
        });
        mFindPreviousButton = new ULCButton(mMessages.getMessage("FindDialogPrevious"));
        mFindPreviousButton.addActionListener(new IActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    findPrevious();
                } catch (Throwable t) {
                    UIUtils.handleException(t);
                }
            }
        });
        mGoBackButton = new ULCButton(mMessages.getMessage("FindDialogBack"));
        mGoBackButton.addActionListener(new IActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    goBack();
                } catch (Throwable t) {
                    UIUtils.handleException(t);
                }
            }
        });
        mCloseButton = new ULCButton(mMessages.getMessage("CloseButton"));
        mCloseButton.addActionListener(new IActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                try {
                    close();
                } catch (Throwable t) {
                    UIUtils.handleException(t);
                }
            }
        });
        // Mnemonics are assigned only when the user locale string equals ru_RU, ignoring case; in
        // other locales these buttons get no mnemonic.
        if (ServerUtils.getUserLocale().toString().equalsIgnoreCase("ru_RU")) {
            mFindFirstButton.setMnemonic(KeyEvent.VK_H);
            mFindNextButton.setMnemonic(KeyEvent.VK_C);
            mFindPreviousButton.setMnemonic(KeyEvent.VK_G);
            mGoBackButton.setMnemonic(KeyEvent.VK_D);
        }
    }

    /**
     * Builds a bevelled input area (search text, match mode radios, case box) with a column of
     * buttons on its right, wrapped in a 5-pixel empty border. The result is added to whichever
     * window exists.
     */
    private void layoutComponents() {
        ULCBoxPane formBox = new ULCBoxPane(false);
        ULCBoxPane findBox = new ULCBoxPane(2, 2);
        ULCBoxPane buttonBox = new ULCBoxPane(true);
        ULCBoxPane matchGroupBox = new ULCBoxPane(true);
        matchGroupBox.add(ULCBoxPane.BOX_EXPAND_TOP, mBeginningFieldButton);
        matchGroupBox.add(ULCBoxPane.BOX_EXPAND_TOP, mWholeFieldButton);
        matchGroupBox.add(ULCBoxPane.BOX_EXPAND_TOP, mAnyPartFieldButton);

        findBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        findBox.add(ULCBoxPane.BOX_LEFT_TOP, mFindValueLabel);
        findBox.add(ULCBoxPane.BOX_EXPAND_TOP, mFindValue);
        findBox.add(ULCBoxPane.BOX_LEFT_TOP, mMatchLabel);
        findBox.add(ULCBoxPane.BOX_EXPAND_TOP, matchGroupBox);
        findBox.add(ULCBoxPane.BOX_EXPAND_TOP, mMatchCase);

        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, mFindFirstButton);
        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, mFindNextButton);
        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, mFindPreviousButton);
        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, mGoBackButton);
        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, mCloseButton);

        formBox.add(ULCBoxPane.BOX_EXPAND_TOP, findBox);
        formBox.add(ULCBoxPane.BOX_RIGHT_TOP, buttonBox);

        ULCComponent bordered = BorderedComponentUtilities.createBorderedComponent(formBox,
                ULCBoxPane.BOX_EXPAND_EXPAND, BorderFactory.createEmptyBorder(5, 5, 5, 5));

        if (mInternalFrame != null) {
            mInternalFrame.add(bordered);
        } else if (mDialog != null) {
            mDialog.add(bordered);
        }
    }

    /**
     * Informs the user that the current search text was not found, putting that text into the
     * message.
     */
    private void showNotFind() {
        UIUtils.showAlert(Alert.MessageType.INFORMATION_MESSAGE,
                mMessages.getMessage("FindDialogInformationTitle"),
                mMessages.getMessage("FindDialogInformation", new Object[]{mFindValue.getText()}),
                mMessages.getMessage("OkButton"));
    }

    /**
     * Decides whether one cell matches the search text under the selected match mode. The cell is
     * compared as its toString value, and a null cell never matches non-null text. Beginning mode
     * compares the first findValue.length() characters, e.g. cell "Moscow" and search "mos"
     * without match case compare "Mos" to "mos" ignoring case and match. A cell shorter than the
     * search text never matches in this mode. Whole mode trims the cell but not the search text,
     * so cell " abc " matches "abc". Any-part mode is a case-sensitive substring test.
     */
    private boolean compareValue(Object cellValue) {
        boolean find = false;
        String strCellValue = cellValue != null ? cellValue.toString() : null;
        String findValue = mFindValue.getText();
        // If the field returns null text, only a null cell counts as a match.
        if (findValue == null) {
            find = (strCellValue == null);
        } else {
            if (strCellValue != null) {
                if (mBeginningFieldButton.isSelected()) {
                    if (strCellValue.length() >= findValue.length()) {
                        strCellValue = strCellValue.substring(0, findValue.length());
                        find = (0 == (mMatchCase.isSelected() ? strCellValue.compareTo(findValue) : strCellValue.compareToIgnoreCase(findValue)));
                    }
                } else if (mWholeFieldButton.isSelected()) {
                    if (mMatchCase.isSelected()) {
                        find = strCellValue.trim().equals(findValue);
                    } else {
                        find = strCellValue.trim().equalsIgnoreCase(findValue);
                    }
                } else if (mAnyPartFieldButton.isSelected()) {
                    find = strCellValue.indexOf(findValue) != -1;
                }
            }
        }
        return find;
    }

    /**
     * Tests one cell and, on a match, selects its whole row and scrolls the cell into view. That
     * selection becomes the base row for the next findNext or findPrevious.
     */
    private boolean compareCellValue(int row, int column) {
        Object value = mTable.getValueAt(row, column);
        boolean find = compareValue(value);
        if (find) {
            mTable.setRowSelectionInterval(row, row);
            mTable.scrollCellToVisible(row, column);
        }
        return find;
    }

    /**
     * Scans downward in the chosen column from startedRow and stops at the first match; -1 is
     * treated as 0. When nothing matches and the scan did not begin at row 0, it asks whether to
     * restart from the top. A "Yes" reruns the scan from row 0, and if that also fails the
     * not-found message appears. For example, with 10 rows and row 4 selected, findNext scans rows
     * 5 to 9, then offers to wrap.
     */
    private void findAscending(int startedRow) {
        boolean find = false;
        for (int i = (startedRow == -1) ? 0 : startedRow; i < mTable.getRowCount(); i++) {
            find = compareCellValue(i, mSelectedColumn);
            if (find) {
                break;
            }
        }
        if (!find) {
            // Only a scan that skipped earlier rows offers to wrap, so a full scan from row 0 goes
            // straight to the not-found message.
            if (startedRow > 0) {
                UIUtils.showAlert(Alert.MessageType.QUESTION_MESSAGE,
                        mMessages.getMessage("FindDialogQuestionTitle"),
                        mMessages.getMessage("FindDialogQuestionStart", new Object[]{mFindValue.getText()}),
                        mMessages.getMessage("YesButton"),
                        mMessages.getMessage("NoButton"),
                        new AlertListener() {
                            @Override
                            public void alertClosing(String buttonLabel) {
                                try {
                                    // The alert reports the label of the pressed button, so the
                                    // answer is detected by comparing it with the localized Yes
                                    // text.
                                    if (mMessages.getMessage("YesButton").equals(buttonLabel)) {
                                        findAscending(0);
                                    }
                                } catch (Throwable t) {
                                    UIUtils.handleException(t);
                                }
                            }
                        });
            } else {
                showNotFind();
            }
        }
    }

    /**
     * Scans upward from startedRow to row 0 and stops at the first match; a start beyond the row
     * count is moved to the last row. When nothing matches and the scan did not begin at the last
     * row, it asks whether to continue from the bottom. A "Yes" rescans from the last row. With
     * row 0 selected, findPrevious passes -1, so the loop does not run and the wrap question
     * appears at once.
     */
    private void findDescending(int startedRow) {
        boolean find = false;
        for (int i = (startedRow > mTable.getRowCount()) ? mTable.getRowCount() - 1 : startedRow; i >= 0; i--) {
            find = compareCellValue(i, mSelectedColumn);
            if (find) {
                break;
            }
        }
        if (!find) {
            if (startedRow < mTable.getRowCount() - 1) {
                UIUtils.showAlert(Alert.MessageType.QUESTION_MESSAGE,
                        mMessages.getMessage("FindDialogQuestionTitle"),
                        mMessages.getMessage("FindDialogQuestionEnd", new Object[]{mFindValue.getText()}),
                        mMessages.getMessage("YesButton"),
                        mMessages.getMessage("NoButton"),
                        new AlertListener() {
                            @Override
                            public void alertClosing(String buttonLabel) {
                                try {
                                    if (mMessages.getMessage("YesButton").equals(buttonLabel)) {
                                        findDescending(mTable.getRowCount() - 1);
                                    }
                                } catch (Throwable t) {
                                    UIUtils.handleException(t);
                                }
                            }
                        });
            } else {
                showNotFind();
            }
        }
    }

    /**
     * Find First always scans the whole column from the top, whatever row is selected.
     */
    private void findFirst() {
        findAscending(0);
    }

    private void findNext() {
        // Starts one row below the current selection, so the row found last is not matched again.
        // With no selection, getSelectedRow's -1 becomes 0 and the scan covers every row.
        findAscending(mTable.getSelectedRow() + 1);
    }

    private void findPrevious() {
        findDescending(mTable.getSelectedRow() - 1);
    }

    /**
     * Reselects the row that was selected when the dialog opened, or does nothing if none was.
     */
    private void goBack() {
        if (mStartedRow == -1)
            return;

        mTable.setRowSelectionInterval(mStartedRow, mStartedRow);
        mTable.scrollCellToVisible(mStartedRow, mSelectedColumn);
    }

    /**
     * Tears the window down and detaches from the table; runs from the Close button and from the
     * window's own close event. An internal frame is removed from the desktop, and a dialog is
     * handed back to the ULCUtils pool after its listener is removed, so a reused dialog will not
     * call back into this instance. Focus returns to the table before mTable is cleared, and any
     * later search would fail on the null table.
     */
    private void doClose() {
        mDialogsList.remove(this);

        if (mInternalFrame != null) {
            ULCUtils.getApplicationContextValue(ULCDesktopPane.class, "DESKTOP_PANE").remove(mInternalFrame);
            mInternalFrame.setVisible(false);
            mInternalFrame.removeAll();
            mInternalFrame = null;
        } else if (mDialog != null) {
            mDialog.setVisible(false);
            mDialog.removeAll();
            mDialog.removeWindowListener(mWindowListener);//removes listener for pooled dialog
            ULCUtils.returnDialog(mDialog);
            mDialog = null;
        }

        mTable.requestFocus();
        mTable = null;
    }

    /**
     * Chooses the window type from the table's root pane: an internal frame gets a new internal
     * frame on the shared desktop, and a dialog gets a dialog taken from the ULCUtils pool. Any
     * other root pane, including a table not yet placed in a window, causes an
     * IllegalStateException. Both branches route the window's close event to doClose.
     */
    private void createWindow() {
        ULCRootPane rootPane = mTable.getRootPane();

        if (rootPane instanceof ULCInternalFrame) {
            mRootPoint = ((ULCInternalFrame) rootPane).getLocation();
            mInternalFrame = new ULCInternalFrame();

            ULCDesktopPane desktop = ULCUtils.getApplicationContextValue(ULCDesktopPane.class, "DESKTOP_PANE");
            desktop.add(mInternalFrame);

            //if table placed in InternalFrame - use new InternalFrame on the same desktop as container for find dialog
            mInternalFrame.setClosable(true);//closeable
            mInternalFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            mInternalFrame.addInternalFrameListener(new IInternalFrameListener() {

                @Override
                public void internalFrameClosing(InternalFrameEvent internalFrameEvent) {
                    try {
                        doClose();
                    } catch (Throwable t) {
                        UIUtils.handleException(t);
                    }
                }
            });
        } else if (rootPane instanceof ULCDialog) {
            mRootPoint = ((ULCDialog) rootPane).getLocation();
            //if table placed in Dialog - use new Dialog as container for find dialog content
            mDialog = ULCUtils.receiveDialog();
            // The dialog itself ignores the close request, so closing happens only through the
            // window listener calling doClose.
            mDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

            mWindowListener = new IWindowListener() {

                @Override
                public void windowClosing(WindowEvent windowEvent) {
                    try {
                        doClose();
                    } catch (Throwable t) {
                        UIUtils.handleException(t);
                    }
                }
            };
            mDialog.addWindowListener(mWindowListener);
        } else {
            throw new IllegalStateException("Invalid root pane class");
        }
    }

    public void close() {
        doClose();
    }

    /**
     * Open and execute find dialog with search string
     *
     * @param findValue   what value we try to find
     * @param dialogsList dialogs list
     */
    public void execute(String findValue, Set<FindDialog> dialogsList) {
        // Must be called once after construction, with the table's focus cell already chosen,
        // because the column and starting row are read from the current selection here.
        this.mDialogsList = dialogsList;

        mSelectedColumn = mTable.getSelectedColumn();
        mStartedRow = mTable.getSelectedRow();
        // The window title names the column being searched.
        String title = mMessages.getMessage("FindDialogTitle", new Object[]{
                mTable.getColumnName(mSelectedColumn)});

        if (mInternalFrame != null) {
            mInternalFrame.setDefaultButton(mFindFirstButton);
            mInternalFrame.pack();
            // Places the window above the table's window by WINDOW_HEIGHT and clamps it at the top
            // edge, e.g. a root at y=100 gives 0 and one at y=400 gives 250.
            mInternalFrame.setLocation(mRootPoint.getX(), (mRootPoint.getY() < WINDOW_HEIGHT) ? 0 : mRootPoint.getY() - WINDOW_HEIGHT);
            mInternalFrame.setVisible(true);
            // Brings the new internal frame in front of the table's frame on the desktop.
            mInternalFrame.moveToFront();
            mInternalFrame.setTitle(title);
        } else if (mDialog != null) {
            mDialog.setDefaultButton(mFindFirstButton);
            mDialog.pack();
            mDialog.setLocation(mRootPoint.getX(), (mRootPoint.getY() < WINDOW_HEIGHT) ? 0 : mRootPoint.getY() - WINDOW_HEIGHT);
            mDialog.setVisible(true);
            mDialog.setTitle(title);
        }
        // The initial search text is filled in last, after the window is visible; the search
        // itself still waits for a button press.
        mFindValue.setText(findValue);
    }
}
