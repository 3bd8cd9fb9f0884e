package com.google.firebase.x;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c_2
	implements i
{

	private final String a;
	private final d_2 b;

	c_2(Set<f_2> set, d_2 provider)
	{
		a = a(set);
		b = provider;
	}

	/**
	 * Joins entries as "a()/b()" with one space between them and none trailing. For example, two
	 * entries give "x/1 y/2", and an empty set gives "".
	 */
	private static String a(Set<f_2> set)
	{
		StringBuilder stringbuilder = new StringBuilder();
		Iterator<f_2> iterator = set.iterator();
		for(boolean flag = iterator.hasNext(); flag;)
		{
			f_2 info = iterator.next();
			stringbuilder.append(info.a());
			stringbuilder.append('/');
			stringbuilder.append(info.b());
			flag = iterator.hasNext();
			if(flag)
			{
				stringbuilder.append(' ');
			}
		}

		return stringbuilder.toString();
	}

	/**
	 * The component for i depends on the whole set of f_2 registered in the container.
	 */
	public static com.google.firebase.components.d_2<i> b()
	{
		com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(i.class);
		builder.a(q.d(f_2.class));
		builder.a(b_2.a());
		return builder.b();
	}

	public String a()
	{
		String s = a;
		boolean flag = b.a().isEmpty();
		// The provider's part and its leading space are added only when its set is non-empty.
		if(!flag)
		{
			StringBuilder stringbuilder = new StringBuilder();
			stringbuilder.append(a);
			stringbuilder.append(' ');
			stringbuilder.append(a(b.a()));
			s = stringbuilder.toString();
		}
		return s;
	}

	static i access$1100(com.google.firebase.components.e_2 container)
	{
		return new c_2(container.b(f_2.class), d_2.b());
	}
}
