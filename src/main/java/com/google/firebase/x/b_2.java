package com.google.firebase.x;

final class b_2 implements com.google.firebase.components.h
{

	private static final b_2 a = new b_2();

	private b_2()
	{
	}

	/**
	 * Shared stateless instance. Every resolve builds a new c_2 from the container.
	 */
	public static com.google.firebase.components.h a()
	{
		return a;
	}

	public Object a(com.google.firebase.components.e_2 container)
	{
		return c_2.access$1100(container);
	}
}
