package com.google.firebase.x;

import android.content.Context;

import com.google.firebase.components.q;

public class h
{
	public static interface a_2<T>
	{

		public abstract String a(T obj);
	}


	public h()
	{
	}

	/**
	 * Adds a fixed f_2 built from both strings to the f_2 set.
	 */
	public static com.google.firebase.components.d_2<?> a(String s, String s1)
	{
		return com.google.firebase.components.d_2.a(f_2.a(s, s1), f_2.class);
	}

	/**
	 * The second string is computed from Context at resolve time, so this component requires
	 * Context in the container.
	 */
	public static com.google.firebase.components.d_2<?> a(String s, a_2<Context> extractor)
	{
		com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.b(f_2.class);
		builder.a(q.c(Context.class));
		builder.a(g.a(s, extractor));
		return builder.b();
	}

	static f_2 access$1100(String s, a_2 extractor, com.google.firebase.components.e_2 container)
	{
		return f_2.a(s, extractor.a((Context)container.a(Context.class)));
	}
}
