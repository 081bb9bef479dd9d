// Stand-in for the alert-dialog library's click listener (the library is not served): called when a dialog button is pressed.
package com.welvivo.pnchh.dialog;

public interface DialogClickListener {
    void onClick();
}
