package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher
	implements UserAgentPublisher
{

	private final String userAgent;
	private final GlobalLibraryVersionRegistrar registrar;

	DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar)
	{
		userAgent = toUserAgent(libraryVersions);
		this.registrar = registrar;
	}

	/**
	 * Joins entries as "getLibraryName()/getVersion()" with one space between them and none trailing.
	 * For example, two entries give "x/1 y/2", and an empty set gives "".
	 */
	private static String toUserAgent(Set<LibraryVersion> libraryVersions)
	{
		StringBuilder stringbuilder = new StringBuilder();
		Iterator<LibraryVersion> iterator = libraryVersions.iterator();
		for(boolean hasNext = iterator.hasNext(); hasNext;)
		{
			LibraryVersion info = iterator.next();
			stringbuilder.append(info.getLibraryName());
			stringbuilder.append('/');
			stringbuilder.append(info.getVersion());
			hasNext = iterator.hasNext();
			if(hasNext)
			{
				stringbuilder.append(' ');
			}
		}

		return stringbuilder.toString();
	}

	/**
	 * The component for UserAgentPublisher depends on the whole set of LibraryVersion registered in
	 * the container.
	 */
	public static Component<UserAgentPublisher> component()
	{
		Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
		builder.add(Dependency.setOf(LibraryVersion.class));
		builder.factory(UserAgentPublisherFactory.getInstance());
		return builder.build();
	}

	public String getUserAgent()
	{
		String result = userAgent;
		// The registrar's part and its leading space are added only when its set is non-empty.
		if(!registrar.getRegisteredVersions().isEmpty())
		{
			StringBuilder stringbuilder = new StringBuilder();
			stringbuilder.append(userAgent);
			stringbuilder.append(' ');
			stringbuilder.append(toUserAgent(registrar.getRegisteredVersions()));
			result = stringbuilder.toString();
		}
		return result;
	}

	static UserAgentPublisher fromContainer(ComponentContainer container)
	{
		return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
	}
}
