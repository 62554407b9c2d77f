// Stand-in for the Moloco SDK's app lifecycle tracker (a type passed to the banner renderer only).
package com.moloco.sdk.internal.services

interface AppLifecycleTrackerService
