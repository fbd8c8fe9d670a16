/*
 * Wraps a StartupHook as a login effect whose equality and hash depend only on that hook, so two
 * instances with equal hooks compare equal.
 */
package app.login

public class NavigateAction(val navigation: StartupHook) : LoginEffect {


public override fun equals(other: Any?): Boolean {
	if (this === other) return true
	if (other !is NavigateAction) return false

	if (navigation != other.navigation) return false

	return true
}

public override fun hashCode(): Int {
	var result = navigation.hashCode()
	return result
}

public override fun toString(): String {
	return "Navigate(navigation=$navigation)"
}

}
