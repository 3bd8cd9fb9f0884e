/*
 * A single ComponentFactory instance that builds the UserAgentPublisher. Each create call hands
 * off to DefaultUserAgentPublisher.fromContainer, which reads the container's LibraryVersion set
 * and the global registrar.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher>
{

	private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

	private UserAgentPublisherFactory()
	{
	}

	/**
	 * Shared stateless instance. Every resolve builds a new DefaultUserAgentPublisher from the
	 * container.
	 */
	public static ComponentFactory<UserAgentPublisher> getInstance()
	{
		return INSTANCE;
	}

	public UserAgentPublisher create(ComponentContainer container)
	{
		// Nothing is cached here; the container passed in supplies the current LibraryVersion set.
		return DefaultUserAgentPublisher.fromContainer(container);
	}
}
