/*
 * Builds components that add LibraryVersion entries to the container's LibraryVersion set. create
 * adds a fixed name and version. fromContext defers the version until the component is built:
 * fromContainer reads the Context from the container and passes it to the extractor.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent
{
	public interface VersionExtractor<T>
	{

		String extract(T context);
	}


	public LibraryVersionComponent()
	{
	}

	/**
	 * Adds a fixed LibraryVersion built from both strings to the LibraryVersion set.
	 */
	public static Component<?> create(String libraryName, String version)
	{
		return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
	}

	public static Component<?> fromContext(String libraryName, VersionExtractor<Context> extractor)
	{
		Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
		// Declaring Context as required lets the container supply it when the factory runs.
		builder.add(Dependency.required(Context.class));
		builder.factory(LibraryVersionFactory.create(libraryName, extractor));
		return builder.build();
	}

	static LibraryVersion fromContainer(String libraryName, VersionExtractor<Context> extractor, ComponentContainer container)
	{
		return LibraryVersion.create(libraryName, extractor.extract(container.get(Context.class)));
	}
}
