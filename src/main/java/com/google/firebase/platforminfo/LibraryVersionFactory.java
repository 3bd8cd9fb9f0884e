/*
 * Builds a LibraryVersion only when the component container resolves it. create stores the library
 * name and the Context extractor, and create(container) passes both with the container to
 * LibraryVersionComponent.fromContainer, which takes Context from the container and runs the
 * extractor on it.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionFactory
	implements ComponentFactory<LibraryVersion>
{

	private final String libraryName;
	private final LibraryVersionComponent.VersionExtractor<Context> extractor;

	/**
	 * Stores the string and extractor so the value is computed only when the container resolves
	 * the component.
	 */
	private LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor<Context> extractor)
	{
		this.libraryName = libraryName;
		this.extractor = extractor;
	}

	/**
	 * The constructor is private, so instances come only through this static method.
	 */
	public static ComponentFactory<LibraryVersion> create(String libraryName, LibraryVersionComponent.VersionExtractor<Context> extractor)
	{
		return new LibraryVersionFactory(libraryName, extractor);
	}

	public LibraryVersion create(ComponentContainer container)
	{
		return LibraryVersionComponent.fromContainer(libraryName, extractor, container);
	}
}
