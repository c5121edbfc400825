/*
 * Assigns each bindable variable and property name its own int id, from 0 through 19. Binding
 * classes match these ids in setVariable and pass them to notifyPropertyChanged.
 */
package jp.co.draratro.wena;

public class BR {
  /**
   * Id 0 stands for every property at once, so a change reported under it marks the whole observed
   * value dirty.
   */
  public static final int _all = 0;

  public static final int contact = 1;

  public static final int disposable = 2;

  public static final int filter = 3;

  public static final int icon = 4;

  public static final int iiidea = 5;

  public static final int info = 6;

  public static final int item = 7;

  public static final int itemLabel = 8;

  public static final int label = 9;

  public static final int phoneNumbers = 10;

  public static final int select = 11;

  public static final int settings = 12;

  public static final int supplement = 13;

  public static final int title = 14;

  public static final int unit = 15;

  public static final int v = 16;

  public static final int value = 17;

  public static final int vc = 18;

  public static final int viewModel = 19;
}
