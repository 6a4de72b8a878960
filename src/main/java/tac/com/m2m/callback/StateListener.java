package tac.com.m2m.callback;

/**
 * The host of the login and TV screens: switches between them.
 */
public abstract interface StateListener
{
  public abstract void onLoggedIn();

  public abstract void onLoggedOut();

  public abstract void showLoginScreen();
}
