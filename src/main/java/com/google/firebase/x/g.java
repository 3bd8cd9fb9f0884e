package com.google.firebase.x;

final class g
	implements com.google.firebase.components.h
{

	private final String a;
	private final h.a_2 b;

	/**
	 * Stores the string and extractor so the value is computed only when the container resolves
	 * the component.
	 */
	private g(String s, h.a_2 extractor)
	{
		a = s;
		b = extractor;
	}

	public static com.google.firebase.components.h a(String s, h.a_2 extractor)
	{
		return new g(s, extractor);
	}

	public Object a(com.google.firebase.components.e_2 container)
	{
		return h.access$1100(a, b, container);
	}
}
