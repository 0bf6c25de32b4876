package com.bridatro.maps.gpslocation.apps.data.model
