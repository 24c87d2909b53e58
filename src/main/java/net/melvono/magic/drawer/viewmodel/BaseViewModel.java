/*
 * Empty ViewModel subclass that adds no fields or behaviour of its own.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
