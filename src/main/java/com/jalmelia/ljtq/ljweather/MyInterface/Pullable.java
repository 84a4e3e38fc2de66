/*
 * Two boolean queries an implementer answers: can it be pulled down, and can it be pulled up?
 */
package com.jalmelia.ljtq.ljweather.MyInterface;

public interface Pullable
{
	boolean canPullDown();

	boolean canPullUp();
}
